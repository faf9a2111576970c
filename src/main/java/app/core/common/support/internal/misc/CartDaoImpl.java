package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the t_cart table. Every bind index must match the position of its column in the
 * query text.
 */
public final class CartDaoImpl implements CartDao {
    public final RoomDatabase database;
    public final InsertionAdapter<CartEntity> insertionAdapter;
    public final EntityWriteAdapter<CartEntity> deletionAdapter;
    public final EntityWriteAdapter<CartEntity> updateAdapter;
    public final DeletionAdapter deleteByIdQuery;
    public final DeletionAdapter deleteByProductIdQuery;
    public final DeletionAdapter deleteAllQuery;

    public CartDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new InsertionAdapter(database) {
            // Booleans are stored as 0 or 1, and getAllCartItems reads any non-zero value back as
            // true.
            @Override
            public void bind(SqlStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                long j = cartEntity.notAvailable ? 1 : 0;
                SqliteStatement sqliteStatement = (SqliteStatement)statementWrapper;
                sqliteStatement.program.bindLong(1, j);
                CustomizationRelation customization = cartEntity.customization;
                // Gson turns a null customization into the text "null", so column 2 stores that
                // string rather than SQL NULL.
                Gson gson = new Gson();
                String json = gson.toJson(customization);
                if(json == null) {
                    sqliteStatement.program.bindNull(2);
                } else {
                    sqliteStatement.program.bindString(2, json);
                }
                // In the query, nullif(?, 0) turns a cartId of 0 into NULL.
                sqliteStatement.program.bindLong(3, (long)cartEntity.cartId);
                sqliteStatement.program.bindLong(4, (long)cartEntity.productId);
                String langMenuIdCatIdProductId = cartEntity.langMenuIdCatIdProductId;
                if(langMenuIdCatIdProductId == null) {
                    sqliteStatement.program.bindNull(5);
                } else {
                    sqliteStatement.program.bindString(5, langMenuIdCatIdProductId);
                }
                String langMenuIdProductId = cartEntity.langMenuIdProductId;
                if(langMenuIdProductId == null) {
                    sqliteStatement.program.bindNull(6);
                } else {
                    sqliteStatement.program.bindString(6, langMenuIdProductId);
                }
                sqliteStatement.program.bindLong(7, (long)cartEntity.cartTableProductId);
                sqliteStatement.program.bindLong(8, (long)cartEntity.prodId);
                String productJson = EventBus.toJsonProduct(cartEntity.product);
                if(productJson == null) {
                    sqliteStatement.program.bindNull(9);
                } else {
                    sqliteStatement.program.bindString(9, productJson);
                }
                sqliteStatement.program.bindLong(10, (long)cartEntity.quantity);
                sqliteStatement.program.bindDouble(11, cartEntity.orignalPrice);
                sqliteStatement.program.bindDouble(12, cartEntity.sellingPrice);
                sqliteStatement.program.bindLong(13, (long)cartEntity.isFromReorder);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces any existing row that conflicts on a unique key
                // instead of failing. The thirteen placeholders follow the column list in order.
                return "INSERT OR REPLACE INTO `t_cart` (`notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new EntityWriteAdapter(database) {
            @Override
            public void bind(SqlStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                SqliteStatement sqliteStatement = (SqliteStatement)statementWrapper;
                sqliteStatement.program.bindLong(1, (long)cartEntity.cartId);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `t_cart` WHERE `cart_id` = ?";
            }
        };
        updateAdapter = new EntityWriteAdapter(database) {
            @Override
            public void bind(SqlStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                long j = cartEntity.notAvailable ? 1 : 0;
                SqliteStatement sqliteStatement = (SqliteStatement)statementWrapper;
                sqliteStatement.program.bindLong(1, j);
                CustomizationRelation customization = cartEntity.customization;
                Gson gson = new Gson();
                String json = gson.toJson(customization);
                if(json == null) {
                    sqliteStatement.program.bindNull(2);
                } else {
                    sqliteStatement.program.bindString(2, json);
                }
                // cart_id is written back from the same cartId that index 14 matches on, so the
                // row key stays the same.
                sqliteStatement.program.bindLong(3, (long)cartEntity.cartId);
                sqliteStatement.program.bindLong(4, (long)cartEntity.productId);
                String langMenuIdCatIdProductId = cartEntity.langMenuIdCatIdProductId;
                if(langMenuIdCatIdProductId == null) {
                    sqliteStatement.program.bindNull(5);
                } else {
                    sqliteStatement.program.bindString(5, langMenuIdCatIdProductId);
                }
                String langMenuIdProductId = cartEntity.langMenuIdProductId;
                if(langMenuIdProductId == null) {
                    sqliteStatement.program.bindNull(6);
                } else {
                    sqliteStatement.program.bindString(6, langMenuIdProductId);
                }
                sqliteStatement.program.bindLong(7, (long)cartEntity.cartTableProductId);
                sqliteStatement.program.bindLong(8, (long)cartEntity.prodId);
                String productJson = EventBus.toJsonProduct(cartEntity.product);
                if(productJson == null) {
                    sqliteStatement.program.bindNull(9);
                } else {
                    sqliteStatement.program.bindString(9, productJson);
                }
                sqliteStatement.program.bindLong(10, (long)cartEntity.quantity);
                sqliteStatement.program.bindDouble(11, cartEntity.orignalPrice);
                sqliteStatement.program.bindDouble(12, cartEntity.sellingPrice);
                sqliteStatement.program.bindLong(13, (long)cartEntity.isFromReorder);
                // Index 14 is the WHERE cart_id placeholder at the end of the query.
                sqliteStatement.program.bindLong(14, (long)cartEntity.cartId);
            }

            @Override
            public String createQuery() {
                // OR ABORT cancels this statement on a constraint violation. Rows written earlier
                // in the same transaction are kept.
                return "UPDATE OR ABORT `t_cart` SET `notAvailable` = ?,`customization` = ?,`cart_id` = ?,`productId` = ?,`langMenuIdCatIdProductId` = ?,`langMenuIdProductId` = ?,`cartTableProductId` = ?,`prodId` = ?,`product_json` = ?,`quantity` = ?,`orignalPrice` = ?,`sellingPrice` = ?,`isFromReorder` = ? WHERE `cart_id` = ?";
            }
        };
        deleteByIdQuery = new DeletionAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart WHERE cart_id = ?";
            }
        };
        deleteByProductIdQuery = new DeletionAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart WHERE cartTableProductId = ?";
            }
        };
        deleteAllQuery = new DeletionAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart";
            }
        };
        new DeletionAdapter(database) {
            @Override
            public String createQuery() {
                return "UPDATE t_cart SET quantity = ? WHERE cart_id = ?";
            }
        };
    }

    public List<CartEntity> getAllCartItems() {
        ArrayList<CartEntity> arrayList;
        // Reads every row on the calling thread.
        ProductQuery query = ProductQuery.acquire("SELECT * FROM t_cart", 0);
        this.database.b();
        Cursor cursor = DbQueryUtil.copyWindowedCursor(this.database, query, false, null);
        try {
            // Columns are found by name, so column order in SELECT * does not matter. A missing
            // column throws.
            int notAvailableIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "notAvailable");
            int customizationIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "customization");
            int cartIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "cart_id");
            int productIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "productId");
            int langMenuIdCatIdProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "langMenuIdCatIdProductId");
            int langMenuIdProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "langMenuIdProductId");
            int cartTableProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "cartTableProductId");
            int prodIdIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "prodId");
            int productJsonIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "product_json");
            int quantityIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "quantity");
            int orignalPriceIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "orignalPrice");
            int sellingPriceIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "sellingPrice");
            int isFromReorderIndex = EventBus.getColumnIndexOrThrowQuoted(cursor, "isFromReorder");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CartEntity cartEntity = new CartEntity();
                cartEntity.notAvailable = cursor.getInt(notAvailableIndex) != 0;
                cartEntity.customization = EventBus.parseCustomizationRelation(cursor.getString(customizationIndex));
                cartEntity.cartId = cursor.getInt(cartIdIndex);
                cartEntity.productId = cursor.getInt(productIdIndex);
                cartEntity.langMenuIdCatIdProductId = cursor.getString(langMenuIdCatIdProductIdIndex);
                cartEntity.langMenuIdProductId = cursor.getString(langMenuIdProductIdIndex);
                cartEntity.cartTableProductId = cursor.getInt(cartTableProductIdIndex);
                cartEntity.prodId = cursor.getInt(prodIdIndex);
                cartEntity.setProduct(EventBus.parseProduct(cursor.getString(productJsonIndex)));
                cartEntity.quantity = cursor.getInt(quantityIndex);
                // Prices are bound as double but read back with getFloat, so they come back at
                // float precision.
                cartEntity.orignalPrice = cursor.getFloat(orignalPriceIndex);
                cartEntity.sellingPrice = cursor.getFloat(sellingPriceIndex);
                cartEntity.isFromReorder = cursor.getInt(isFromReorderIndex);
                arrayList.add(cartEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Savings is the sum of all original prices minus the sum of all selling prices, with quantity
     * not applied. Example: rows (10.0, 8.5) and (4.0, 4.0) give 14.0 - 12.5 = 1.5.
     */
    public LiveData<Float> getTotalSavings() {
        ProductQuery query = ProductQuery.acquire("SELECT SUM (orignalPrice) - SUM (sellingPrice) FROM t_cart", 0);
        return this.database.e.b(new String[]{"t_cart"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Cursor cursor = DbQueryUtil.copyWindowedCursor(CartDaoImpl.this.database, query, false, null);
                try {
                    // With no rows, SUM gives NULL and the difference is NULL, so this returns
                    // null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Float.valueOf(cursor.getFloat(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query lives as long as the Callable and is released only when the Callable is
            // finalized.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * j() runs only after the insert succeeds. f() runs in finally, so it is reached even if the
     * insert throws.
     */
    public void insert(CartEntity cartEntity) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.insert(cartEntity);
            this.database.j();
        } finally {
            this.database.f();
        }
    }
}

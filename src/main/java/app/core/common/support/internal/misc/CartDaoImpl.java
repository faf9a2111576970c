/*
 * Room data access for the t_cart table. The constructor builds prepared insert, delete and update
 * statements over the given database, and the methods read or write rows through them. Each
 * adapter binds a CartEntity's fields by position, so the column order in each SQL string and the
 * bind indexes must stay in step. Customization and product values are stored as JSON text and
 * parsed back by Converters when read. getAllCartItems runs a blocking query, getTotalSavings
 * returns LiveData that re-runs whenever t_cart changes, and insert runs the insertion adapter
 * inside a transaction.
 */
package app.core.common.support.internal.misc;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CartDaoImpl implements CartDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CartEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CartEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<CartEntity> updateAdapter;
    public final SharedSQLiteStatement deleteByIdQuery;
    public final SharedSQLiteStatement deleteByProductIdQuery;
    public final SharedSQLiteStatement deleteAllQuery;

    public CartDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds thirteen parameters in the same order as the column list in createQuery.
        // notAvailable is stored as an integer, so true becomes 1 and false becomes 0.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                long j = cartEntity.notAvailable ? 1 : 0;
                SupportSQLiteStatement sqliteStatement = (SupportSQLiteStatement)statementWrapper;
                sqliteStatement.bindLong(1, j);
                CustomizationRelation customization = cartEntity.customization;
                // A new Gson is built on every bind to turn the customization into JSON text for
                // column 2. A null string result is bound as SQL NULL rather than as text.
                Gson gson = new Gson();
                String json = gson.toJson(customization);
                if(json == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, json);
                }
                // In the INSERT this value passes through nullif(?, 0), so a cartId of 0 is
                // written as NULL while any other value is kept. For example, cartId 0 gives
                // nullif(0, 0) = NULL, and cartId 7 stays 7.
                sqliteStatement.bindLong(3, (long)cartEntity.cartId);
                sqliteStatement.bindLong(4, (long)cartEntity.productId);
                String langMenuIdCatIdProductId = cartEntity.langMenuIdCatIdProductId;
                if(langMenuIdCatIdProductId == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, langMenuIdCatIdProductId);
                }
                String langMenuIdProductId = cartEntity.langMenuIdProductId;
                if(langMenuIdProductId == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, langMenuIdProductId);
                }
                sqliteStatement.bindLong(7, (long)cartEntity.cartTableProductId);
                sqliteStatement.bindLong(8, (long)cartEntity.prodId);
                // The product goes to product_json as text built by Converters, and is bound as
                // SQL NULL when the converter returns null.
                String productJson = Converters.toJson(cartEntity.product);
                if(productJson == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, productJson);
                }
                sqliteStatement.bindLong(10, (long)cartEntity.quantity);
                // Prices are bound as doubles here, but getAllCartItems reads them back as floats.
                sqliteStatement.bindDouble(11, cartEntity.orignalPrice);
                sqliteStatement.bindDouble(12, cartEntity.sellingPrice);
                sqliteStatement.bindLong(13, (long)cartEntity.isFromReorder);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a stored row that clashes with the new row on a key or unique
                // column is deleted and replaced, rather than making the insert fail.
                return "INSERT OR REPLACE INTO `t_cart` (`notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Removes the single row whose cart_id equals the entity's cartId, which is the only value
        // bound.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                SupportSQLiteStatement sqliteStatement = (SupportSQLiteStatement)statementWrapper;
                sqliteStatement.bindLong(1, (long)cartEntity.cartId);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `t_cart` WHERE `cart_id` = ?";
            }
        };
        // Binds the same thirteen values as the insert, in the same order, then binds cartId a
        // second time at index 14 for the WHERE clause. Unlike the insert, this statement has no
        // nullif, so a cartId of 0 is matched and written as 0.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statementWrapper, Object item) {
                CartEntity cartEntity = (CartEntity)item;
                long j = cartEntity.notAvailable ? 1 : 0;
                SupportSQLiteStatement sqliteStatement = (SupportSQLiteStatement)statementWrapper;
                sqliteStatement.bindLong(1, j);
                CustomizationRelation customization = cartEntity.customization;
                Gson gson = new Gson();
                String json = gson.toJson(customization);
                if(json == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, json);
                }
                sqliteStatement.bindLong(3, (long)cartEntity.cartId);
                sqliteStatement.bindLong(4, (long)cartEntity.productId);
                String langMenuIdCatIdProductId = cartEntity.langMenuIdCatIdProductId;
                if(langMenuIdCatIdProductId == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, langMenuIdCatIdProductId);
                }
                String langMenuIdProductId = cartEntity.langMenuIdProductId;
                if(langMenuIdProductId == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, langMenuIdProductId);
                }
                sqliteStatement.bindLong(7, (long)cartEntity.cartTableProductId);
                sqliteStatement.bindLong(8, (long)cartEntity.prodId);
                String productJson = Converters.toJson(cartEntity.product);
                if(productJson == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, productJson);
                }
                sqliteStatement.bindLong(10, (long)cartEntity.quantity);
                sqliteStatement.bindDouble(11, cartEntity.orignalPrice);
                sqliteStatement.bindDouble(12, cartEntity.sellingPrice);
                sqliteStatement.bindLong(13, (long)cartEntity.isFromReorder);
                // Index 14 fills the WHERE clause, so the row is found by the entity's current
                // cartId. The same value is also written back at index 3, which leaves cart_id
                // unchanged.
                sqliteStatement.bindLong(14, (long)cartEntity.cartId);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash stops this statement and undoes its changes,
                // instead of replacing rows.
                return "UPDATE OR ABORT `t_cart` SET `notAvailable` = ?,`customization` = ?,`cart_id` = ?,`productId` = ?,`langMenuIdCatIdProductId` = ?,`langMenuIdProductId` = ?,`cartTableProductId` = ?,`prodId` = ?,`product_json` = ?,`quantity` = ?,`orignalPrice` = ?,`sellingPrice` = ?,`isFromReorder` = ? WHERE `cart_id` = ?";
            }
        };
        // Shared statements compile their SQL once and reuse it. These three delete rows by
        // cart_id, by cartTableProductId, or every row in the table.
        deleteByIdQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart WHERE cart_id = ?";
            }
        };
        deleteByProductIdQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart WHERE cartTableProductId = ?";
            }
        };
        deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_cart";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE t_cart SET quantity = ? WHERE cart_id = ?";
            }
        };
    }

    /**
     * Runs on the calling thread and returns every row in t_cart, in the order the query returns
     * them.
     */
    public List<CartEntity> getAllCartItems() {
        ArrayList<CartEntity> arrayList;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_cart", 0);
        // Fails fast if it is called from inside a suspending transaction, because this blocking
        // read must not run there.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name, so a column missing from the table throws before any
            // row is read.
            int notAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notAvailable");
            int customizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customization");
            int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cart_id");
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatIdProductId");
            int langMenuIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdProductId");
            int cartTableProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartTableProductId");
            int prodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prodId");
            int productJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_json");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int orignalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignalPrice");
            int sellingPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sellingPrice");
            int isFromReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromReorder");
            // The list is sized to the row count. An empty table yields an empty list, not null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CartEntity cartEntity = new CartEntity();
                // Any non-zero stored value reads back as true.
                cartEntity.notAvailable = cursor.getInt(notAvailableIndex) != 0;
                // Customization and product are rebuilt from their stored JSON text by Converters.
                cartEntity.customization = Converters.parseCustomization(cursor.getString(customizationIndex));
                cartEntity.cartId = cursor.getInt(cartIdIndex);
                cartEntity.productId = cursor.getInt(productIdIndex);
                cartEntity.langMenuIdCatIdProductId = cursor.getString(langMenuIdCatIdProductIdIndex);
                cartEntity.langMenuIdProductId = cursor.getString(langMenuIdProductIdIndex);
                cartEntity.cartTableProductId = cursor.getInt(cartTableProductIdIndex);
                cartEntity.prodId = cursor.getInt(prodIdIndex);
                cartEntity.setProduct(Converters.parseProduct(cursor.getString(productJsonIndex)));
                cartEntity.quantity = cursor.getInt(quantityIndex);
                cartEntity.orignalPrice = cursor.getFloat(orignalPriceIndex);
                cartEntity.sellingPrice = cursor.getFloat(sellingPriceIndex);
                cartEntity.isFromReorder = cursor.getInt(isFromReorderIndex);
                arrayList.add(cartEntity);
            }
            return arrayList;
        } finally {
            // Runs in finally, so the cursor is closed and the query goes back to Room's pool even
            // when a column lookup throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Emits the total original price minus the total selling price over all cart rows, and
     * re-queries whenever t_cart is invalidated. For example, rows priced 10/8 and 5/5 give 15 -
     * 13 = 2.
     */
    public LiveData<Float> getTotalSavings() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM (orignalPrice) - SUM (sellingPrice) FROM t_cart", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"t_cart"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Cursor cursor = DBUtil.query(CartDaoImpl.this.database, query, false, null);
                try {
                    // On an empty table both SUMs are NULL, so the difference is NULL and the
                    // LiveData emits null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Float.valueOf(cursor.getFloat(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when the callable is finalized, because every refresh
                // reuses the same acquired query.
                query.release();
            }
        });
    }

    /**
     * setTransactionSuccessful() runs only after the insert succeeds. endTransaction() runs in
     * finally, so it is reached even if the insert throws.
     */
    public void insert(CartEntity cartEntity) {
        // Fails fast if it is called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(cartEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

/*
 * Re-keys the stored cart for the current app language in two phases. It first reads every t_cart
 * row through a raw Room query into CartEntity objects and closes the cursor, and only then
 * rewrites each row's language-prefixed keys and inserts it through the cart DAO. The
 * UserLoginHolder supplies the database and its DAO, and AppPreferences supplies the language. As
 * a ThrowingRunnable, it lets exceptions from a missing column or a key without '#' propagate to
 * whatever runs it.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Rewrites the language prefix of every stored cart row's keys to the current language and inserts
 * each row again.
 */
public final class SyncCartInBackgroundAction implements ThrowingRunnable {
    public final UserLoginHolder database;

    public SyncCartInBackgroundAction(UserLoginHolder cartRepository2) {
        this.database = cartRepository2;
    }

    @Override
    public final void run() {
        // A local copy of the field; the same holder supplies the DAO again for each insert.
        UserLoginHolder cartRepository2 = this.database;
        // Cast to CartDaoImpl because the read below uses its database field directly.
        CartDaoImpl cartDao = (CartDaoImpl) cartRepository2.getAppComponents().database.cartDao();
        // Throws NullPointerException at once if the database returns no DAO.
        Objects.requireNonNull(cartDao);
        // The query takes no bind arguments, hence the 0.
        RoomSQLiteQuery productQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_cart", 0);
        // Asserts this is not running inside a suspending transaction before reading.
        cartDao.database.assertNotSuspendingTransaction();
        Cursor query = DbQueryUtil.copyWindowedCursor(cartDao.database, productQuery, false, null);
        ArrayList<CartEntity> arrayList;
        try {
            // Every column lookup throws if t_cart lacks that column.
            int notAvailableIndex = EventBus.getColumnIndexOrThrowQuoted(query, "notAvailable");
            int customizationIndex = EventBus.getColumnIndexOrThrowQuoted(query, "customization");
            int cartIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "cart_id");
            int productIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "productId");
            int langMenuIdCatIdProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "langMenuIdCatIdProductId");
            int langMenuIdProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "langMenuIdProductId");
            int cartTableProductIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "cartTableProductId");
            int prodIdIndex = EventBus.getColumnIndexOrThrowQuoted(query, "prodId");
            int productJsonIndex = EventBus.getColumnIndexOrThrowQuoted(query, "product_json");
            int quantityIndex = EventBus.getColumnIndexOrThrowQuoted(query, "quantity");
            int orignalPriceIndex = EventBus.getColumnIndexOrThrowQuoted(query, "orignalPrice");
            int sellingPriceIndex = EventBus.getColumnIndexOrThrowQuoted(query, "sellingPrice");
            int isFromReorderIndex = EventBus.getColumnIndexOrThrowQuoted(query, "isFromReorder");
            // Sized from the row count so the list does not grow while reading.
            arrayList = new ArrayList<>(query.getCount());
            // An empty table leaves the list empty, and the rewrite loop below then does nothing.
            while (query.moveToNext()) {
                CartEntity cartEntity = new CartEntity();
                // The flag is stored as an integer, and any nonzero value reads as true.
                cartEntity.notAvailable = query.getInt(notAvailableIndex) != 0;
                cartEntity.customization = EventBus.parseCustomizationRelation(query.getString(customizationIndex));
                cartEntity.cartId = query.getInt(cartIdIndex);
                cartEntity.productId = query.getInt(productIdIndex);
                cartEntity.langMenuIdCatIdProductId = query.getString(langMenuIdCatIdProductIdIndex);
                cartEntity.langMenuIdProductId = query.getString(langMenuIdProductIdIndex);
                cartEntity.cartTableProductId = query.getInt(cartTableProductIdIndex);
                cartEntity.prodId = query.getInt(prodIdIndex);
                cartEntity.setProduct(EventBus.parseProduct(query.getString(productJsonIndex)));
                cartEntity.quantity = query.getInt(quantityIndex);
                cartEntity.orignalPrice = query.getFloat(orignalPriceIndex);
                cartEntity.sellingPrice = query.getFloat(sellingPriceIndex);
                cartEntity.isFromReorder = query.getInt(isFromReorderIndex);
                arrayList.add(cartEntity);
            }
        } finally {
            // The cursor is closed and the query released even when parsing a row throws.
            query.close();
            // release returns the query object to Room's shared pool, so it happens exactly once,
            // after the cursor is closed.
            productQuery.release();
        }
        // Swap the language prefix of the stored keys for the current language.
        for (CartEntity item : arrayList) {
            // All rows are in memory before the first write, so no insert runs while the cursor is
            // open; each row is written on its own, so if one row fails, the rows before it are
            // already re-keyed.
            String str = item.langMenuIdProductId;
            // The prefix is everything before the first '#'. For example, "en#12#34" with language
            // "ar" becomes "ar#12#34". A key without '#' makes substring throw.
            String substring = str.substring(0, str.indexOf("#"));
            // replace swaps every occurrence of the prefix, not only the leading one, so "en#en5"
            // becomes "ar#ar5".
            item.langMenuIdProductId = str.replace(substring, AppPreferences.getInstance().getLanguage());
            // This key uses the prefix taken from langMenuIdProductId, not from its own text.
            item.langMenuIdCatIdProductId = item.langMenuIdCatIdProductId.replace(substring, AppPreferences.getInstance().getLanguage());
            ((CartDaoImpl) cartRepository2.getAppComponents().database.cartDao()).insert(item);
        }
    }
}

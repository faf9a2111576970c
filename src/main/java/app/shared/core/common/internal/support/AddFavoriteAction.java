/*
 * Writes the favourite row in its own transaction. It then uses a fresh CartRepository to ensure
 * the product's stored line exists and to set that line's favourite flag, found by
 * buildProductKey. run works on the database synchronously on whatever thread invokes the Action.
 */
package app.shared.core.common.internal.support;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.MenuItem;

/**
 * Marks a product as a favourite: its row in t_fav_products (the table the favourites query
 * joins with the menu), and the favorite flag of its stored product line (made as a cart add makes
 * it, if none), which the menu rows draw their heart from.
 */
public final class AddFavoriteAction implements Action {
    public final MenuItem item;

    public AddFavoriteAction(MenuItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        RoomDatabase database = AppComponent.getInstance().database;
        int productId = item.product.getId();
        database.beginTransaction();
        try {
            // INSERT OR REPLACE makes a second add harmless: it overwrites the row, refreshing
            // createdAt to now and productsV1 to the product's current JSON. The product id fills
            // both id columns.
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO t_fav_products (favoriteProductTableProductId, id, createdAt, productsV1) VALUES (?, ?, ?, ?)",
                    new Object[]{productId, productId, System.currentTimeMillis(), new Gson().toJson(item.product)});
            // Without this mark, endTransaction in the finally rolls the insert back, so an
            // exception from execSQL leaves the table unchanged and skips the flag update.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        CartRepository repository = new CartRepository(AppComponent.getInstance());
        // Runs before updateFavorite so the line that the flag update looks up already exists.
        repository.updateProductQuantity(item.product, null);
        repository.dbHelper.getProductTableDao().updateFavorite(true, repository.buildProductKey(item.product));
    }
}

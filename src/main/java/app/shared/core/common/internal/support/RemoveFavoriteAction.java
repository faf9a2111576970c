/*
 * Reverses the add action: it deletes the favourite row by product id in its own transaction, then
 * clears the favourite flag of the line found by buildProductKey. Unlike adding, it creates no
 * product line first.
 */
package app.shared.core.common.internal.support;

import androidx.room.RoomDatabase;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.MenuItem;

/**
 * Takes a product off the favourites, and clears the favorite flag of its stored product line.
 */
public final class RemoveFavoriteAction implements Action {
    public final MenuItem item;

    public RemoveFavoriteAction(MenuItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        RoomDatabase database = AppComponent.getInstance().database;
        database.beginTransaction();
        try {
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "DELETE FROM t_fav_products WHERE id = ?", new Object[]{item.product.getId()});
            // If the delete throws, this mark is never set and endTransaction rolls back; the flag
            // update below is then never reached.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        CartRepository repository = new CartRepository(AppComponent.getInstance());
        repository.dbHelper.getProductTableDao().updateFavorite(false, repository.buildProductKey(item.product));
    }
}

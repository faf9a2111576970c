/*
 * Reacts to changes in menu configuration by updating a HomeDataCache. A non-null holder sets the
 * menu info, then maps and filters its entries into a list in the background and hands the list to
 * a CategoryResultHandler. A null holder clears the menu info and publishes an empty category
 * list.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.ArrayList;

public final class CartObserver2 implements Observer {
    public final HomeDataCache view;

    @Override
    public final void onChanged(Object obj) {
        ConfigHolder holder = (ConfigHolder) obj;
        HomeDataCache model = this.view;
        if (holder != null) {
            model.setMenuInfo(holder.config);
            // Errors in the background pipeline are only printed, so on failure the categories
            // stay as they were.
            ItemStream.fromIterable(holder.entries).map(new MenuProductMapper(model, holder)).filter(MenuItemFilter.INSTANCE).toList().subscribeOn(WorkSchedulers.background).subscribe(new CategoryResultHandler(model), Throwable::printStackTrace);
            return;
        }
        model.setMenuInfo(null);
        model.categoriesLiveData.update(new ArrayList());
    }

    public CartObserver2(HomeDataCache model) {
        this.view = model;
    }
}

/*
 * create builds a FavoritesViewModel over the shared holder when the requested class is
 * FavoritesViewModel or one of its supertypes. Every other class falls through to
 * NewInstanceFactory's no-argument construction, which cannot supply the holder.
 */
package app.shared.core.common.internal.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the favourites view model over its stores.
 */
public class FavoritesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final FavoritesRepositoryHolder holder;

    public FavoritesViewModelFactory(FavoritesRepositoryHolder holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (FavoritesViewModel.class.isAssignableFrom(cls)) {
            return (T) new FavoritesViewModel(holder);
        }
        return super.create(cls);
    }
}

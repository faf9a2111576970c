/*
 * Creates a CartViewModel over the stored repository for whatever ViewModel class the provider
 * asks for.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the cart view model over the given repository for the lifecycle owner that asks for it.
 */
public final class CartViewModelFactory implements ViewModelProvider.Factory {
    public final CartRepositoryHolder repository;

    public CartViewModelFactory(CartRepositoryHolder repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not checked beforehand; cast throws ClassCastException when it
        // cannot hold a CartViewModel.
        return modelClass.cast(new CartViewModel(repository));
    }
}

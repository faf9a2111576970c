/*
 * Builds the deal view model around the repository it holds, whatever class the ViewModelProvider
 * asks for.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the deal view model over the given repository for the lifecycle owner that asks for it.
 */
public final class DealViewModelFactory implements ViewModelProvider.Factory {
    public final ProductRepository repository;

    public DealViewModelFactory(ProductRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Class.cast throws ClassCastException if modelClass is not a type DealViewModel can be
        // cast to.
        return modelClass.cast(new DealViewModel(repository));
    }
}

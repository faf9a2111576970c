/*
 * Builds the product screens' view model, handing it the repository given to the factory.
 */
package app.core.data.common.shared.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.support.internal.misc.ProductRepository;

/**
 * Makes the product screens' view model over the product repository.
 */
public class ProductDetailViewModelFactory implements ViewModelProvider.Factory {
    public final ProductRepository repository;

    public ProductDetailViewModelFactory(ProductRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so this factory only serves requests for ProductDetailViewModel.
        // The unchecked cast makes any other class fail at the caller.
        return (T) new ProductDetailViewModel(repository);
    }
}

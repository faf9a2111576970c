/*
 * Supplies a DealCartViewModel built over the given repository to ViewModelProvider.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the deal screens' cart view model over the deal repository.
 */
public class DealCartViewModelFactory implements ViewModelProvider.Factory {
    public final DealRepository repository;

    public DealCartViewModelFactory(DealRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: every request yields a DealCartViewModel, cast unchecked to
        // T.
        return (T) new DealCartViewModel(repository);
    }
}

/*
 * Builds view models for a ViewModelProvider, passing its repository to each SavedCardsViewModel
 * it makes.
 */
package app.lib.core.shared.common.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the saved-cards view model over its repository.
 */
public class SavedCardsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final SavedCardsRepository repository;

    public SavedCardsViewModelFactory(SavedCardsRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        // Each matching request makes a new instance.
        if (SavedCardsViewModel.class.isAssignableFrom(cls)) {
            return (T) new SavedCardsViewModel(repository);
        }
        // Other classes go to NewInstanceFactory, which calls a public no-argument constructor.
        return super.create(cls);
    }
}

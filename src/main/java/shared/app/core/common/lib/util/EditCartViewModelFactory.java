/*
 * Builds EditCartViewModel with the repository it was given, so the model never has to find that
 * repository itself.
 */
package shared.app.core.common.lib.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the edit-cart screen's EditCartViewModel over its repository.
 */
public class EditCartViewModelFactory implements ViewModelProvider.Factory {
    public final EditCartRepository repository;

    public EditCartViewModelFactory(EditCartRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts a request for EditCartViewModel or any of its supertypes, such
        // as ViewModel itself.
        if (modelClass.isAssignableFrom(EditCartViewModel.class)) {
            return (T) new EditCartViewModel(repository);
        }
        // Any other requested class fails at once rather than returning null.
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

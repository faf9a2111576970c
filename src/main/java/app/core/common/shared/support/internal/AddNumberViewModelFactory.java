/*
 * Builds AddNumberViewModel with the repository it was given, because the default factory can only
 * call no-argument constructors.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the add-number view model over its repository.
 */
public class AddNumberViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final AddNumberRepository repository;

    public AddNumberViewModelFactory(AddNumberRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (AddNumberViewModel.class.isAssignableFrom(cls)) {
            return (T) new AddNumberViewModel(repository);
        }
        // Any other class goes to NewInstanceFactory, which calls that class's no-argument
        // constructor.
        return super.create(cls);
    }
}

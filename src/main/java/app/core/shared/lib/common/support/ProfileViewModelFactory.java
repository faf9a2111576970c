/*
 * Builds view models for a ViewModelProvider, and gives each ProfileViewModel it makes the
 * repository passed in at construction.
 */
package app.core.shared.lib.common.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the profile view model over its repository.
 */
public class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ProfileRepository repository;

    public ProfileViewModelFactory(ProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        // This matches when the requested class is ProfileViewModel or extends it, and each match
        // gets a new instance.
        if (ProfileViewModel.class.isAssignableFrom(cls)) {
            return (T) new ProfileViewModel(repository);
        }
        // Any other class goes to NewInstanceFactory, which calls a public no-argument
        // constructor.
        return super.create(cls);
    }
}

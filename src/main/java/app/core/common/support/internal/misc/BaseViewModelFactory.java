/*
 * Factory that builds view models for ViewModelProvider. AuthViewModel and its subclasses receive
 * the repository given to this factory, and every other class falls back to the default
 * no-argument construction.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModelProvider;

public class BaseViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public AuthRepository repository;

    public BaseViewModelFactory(AuthRepository repository) {
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {

        // The exact AuthViewModel class is built directly. A subclass needs a constructor taking
        // one AuthRepository; if reflection fails, super.create is used and the repository is not
        // passed on.
        if(AuthViewModel.class.isAssignableFrom(modelClass)) {
            try {
                return modelClass == AuthViewModel.class ? (T) new AuthViewModel(repository)
                        : modelClass.getDeclaredConstructor(AuthRepository.class).newInstance(repository);
            } catch (Exception e) {
                return super.create(modelClass);
            }
        }  else {
            return super.create(modelClass);
        }

    }
}

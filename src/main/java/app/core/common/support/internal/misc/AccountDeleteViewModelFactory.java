/*
 * Lets ViewModelProvider build the account-deletion view model with its repository, which the
 * default no-argument construction could not pass in.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the account-deletion view model over its repository.
 */
public class AccountDeleteViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final AccountDeleteRepository repository;

    public AccountDeleteViewModelFactory(AccountDeleteRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (AccountDeleteViewModel.class.isAssignableFrom(cls)) {
            return (T) new AccountDeleteViewModel(repository);
        }
        // Any other class goes to the default factory, which needs a public no-argument
        // constructor.
        return super.create(cls);
    }
}

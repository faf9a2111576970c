/*
 * Builds the login and sign-up view models by class, handing each one the same sign-up presenter
 * this factory was made with; any other class goes to the default factory.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the login and sign-up view models over a sign-up presenter.
 */
public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final SignUpPresenter repository;

    public LoginViewModelFactory(SignUpPresenter repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (LoginViewModel.class.isAssignableFrom(cls)) {
            return (T) new LoginViewModel(repository);
        }
        if (SignUpViewModel.class.isAssignableFrom(cls)) {
            return (T) new SignUpViewModel(repository);
        }
        // Other classes are made by the default factory, which needs a public no-argument
        // constructor.
        return super.create(cls);
    }
}

/*
 * ViewModelProvider factory that builds a SplashViewModel over its repository, whatever class is
 * requested.
 */
package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the splash view model over its repository.
 */
public class SplashViewModelFactory implements ViewModelProvider.Factory {
    public final SplashRepository repository;

    public SplashViewModelFactory(SplashRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so requesting an unrelated class fails later, at the caller.
        return (T) new SplashViewModel(repository);
    }
}

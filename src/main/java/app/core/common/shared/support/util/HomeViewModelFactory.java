/*
 * ViewModel factory that always builds a HomeViewModel over the repository it was given.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.HomeViewModel;

/**
 * Makes the home view model, shared by the home screen, its side menu and the screens opened from
 * them, over the given repository.
 */
public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final ApiRepositoryHolder repository;

    public HomeViewModelFactory(ApiRepositoryHolder repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is not checked beforehand. Asking for a class HomeViewModel cannot
        // be cast to throws ClassCastException from cast.
        return modelClass.cast(new HomeViewModel(repository));
    }
}

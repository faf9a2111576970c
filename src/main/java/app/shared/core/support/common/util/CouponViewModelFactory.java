/*
 * Builds a CouponViewModel with the repository it was given, which the default no-argument factory
 * cannot do.
 */
package app.shared.core.support.common.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the cart screen's CouponViewModel over its repository.
 */
public class CouponViewModelFactory implements ViewModelProvider.Factory {
    public final CouponRepository repository;

    public CouponViewModelFactory(CouponRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of CouponViewModel; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CouponViewModel.class)) {
            return (T) new CouponViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

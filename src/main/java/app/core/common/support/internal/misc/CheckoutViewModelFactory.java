/*
 * Factory that ViewModelProvider calls to build the checkout view model over the CartManager it
 * was given.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the checkout's CheckOutViewModel over its CartManager.
 */
public class CheckoutViewModelFactory implements ViewModelProvider.Factory {
    public final CartManager cartManager;

    public CheckoutViewModelFactory(CartManager cartManager) {
        this.cartManager = cartManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts CheckOutViewModel or any of its supertypes. Asking for
        // ViewModel.class also yields a CheckOutViewModel, and any unrelated class throws.
        if (modelClass.isAssignableFrom(CheckOutViewModel.class)) {
            return (T) new CheckOutViewModel(cartManager);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}

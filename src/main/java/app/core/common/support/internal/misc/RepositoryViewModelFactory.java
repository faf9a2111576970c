/*
 * Creates ViewModels for a ViewModelProvider, passing the CartInstructionsHelper it was built with
 * into CartPageViewModel. Any other requested class is built by the no-argument default factory.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModelProvider;

public class RepositoryViewModelFactory
extends ViewModelProvider.NewInstanceFactory {
    public CartInstructionsHelper repository;

    public RepositoryViewModelFactory(CartInstructionsHelper iHomeRepository) {
        this.repository = iHomeRepository;
    }

    /**
     * Gives CartPageViewModel the shared repository. If construction throws, it falls back to the
     * default factory.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> clazz) {
        // The check is on the requested class, so CartPageViewModel itself or a class extending it
        // takes this path.
        if (CartPageViewModel.class.isAssignableFrom(clazz)) {
            try {
                return (T) new CartPageViewModel(this.repository);
            }
            catch (Exception exception) {
                return super.create(clazz);
            }
        }
        return super.create(clazz);
    }
}

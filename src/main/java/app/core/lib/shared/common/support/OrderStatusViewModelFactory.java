/*
 * Builds the order status screen's model over the repository given to the factory.
 */
package app.core.lib.shared.common.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the order status screen's model over the given repository.
 */
public class OrderStatusViewModelFactory implements ViewModelProvider.Factory {
    public final OrderStatusRepository repository;

    public OrderStatusViewModelFactory(OrderStatusRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so only requests for OrderStatusViewModel are served; any other
        // class fails the cast at the caller.
        return (T) new OrderStatusViewModel(repository);
    }
}

/*
 * Creates the two view models that share one PickupLocationViewModel. ConfigViewModel gets the
 * component itself, and PickupViewModel gets a QrDataSource built from the component's
 * appComponent. Any other requested class is rejected with IllegalArgumentException.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the view models of the order-mode screens and checkout over one location repository: the shared
 * location view model and the store-code (QR) view model.
 */
public class ConfigViewModelFactory implements ViewModelProvider.Factory {
    public final PickupLocationViewModel component;

    public ConfigViewModelFactory(PickupLocationViewModel component) {
        this.component = component;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Because isAssignableFrom is used, a request for a supertype of ConfigViewModel also gets
        // a ConfigViewModel, so the order of these checks matters.
        if (modelClass.isAssignableFrom(ConfigViewModel.class)) {
            return (T) new ConfigViewModel(component);
        }
        if (modelClass.isAssignableFrom(PickupViewModel.class)) {
            return (T) new PickupViewModel(new QrDataSource(component.appComponent));
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}

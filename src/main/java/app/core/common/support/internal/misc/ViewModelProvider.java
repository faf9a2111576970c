package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Hands out the view model of a lifecycle owner, creating it with the factory on first request
 * (androidx's ViewModelProvider under the app's name).
 */
public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        super(store, factory);
    }
}

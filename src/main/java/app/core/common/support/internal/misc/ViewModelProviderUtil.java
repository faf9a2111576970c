/*
 * Wraps the provider constructor so that models are kept in the activity's store; the factory is
 * asked only when a model is missing there.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * A view model provider over an activity's store, so the screens it hosts share one instance.
 */
public final class ViewModelProviderUtil {
    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory);
    }
}

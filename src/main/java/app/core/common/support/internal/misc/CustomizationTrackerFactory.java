package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the CustomizationTracker of a menu or search screen over the given cart keys.
 */
public class CustomizationTrackerFactory implements ViewModelProvider.Factory {
    public final CacheKeys presenter;

    public CustomizationTrackerFactory(CacheKeys presenter) {
        this.presenter = presenter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new CustomizationTracker(presenter));
    }
}

/*
 * Hands the same cart repository to every CustomizationTracker it creates.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the CustomizationTracker of a menu or search screen over the given cart repository.
 */
public class CustomizationTrackerFactory implements ViewModelProvider.Factory {
    public final CartRepository presenter;

    public CustomizationTrackerFactory(CartRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A requested class that a CustomizationTracker is not an instance of makes cast throw
        // ClassCastException.
        return modelClass.cast(new CustomizationTracker(presenter));
    }
}

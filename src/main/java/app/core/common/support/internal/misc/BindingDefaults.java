package app.core.common.support.internal.misc;

import androidx.databinding.DataBindingComponent;

/**
 * The binding component data binding hands to inflated layouts when none is given: the app sets
 * none.
 */
public final class BindingDefaults {

    public static DataBindingComponent defaultComponent;

    private BindingDefaults() {
    }
}

/*
 * Static wrapper over DataBindingUtil.inflate that returns the generated binding as the base
 * ViewDataBinding type.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a data-bound layout and returns its binding.
 */
public final class BindingUtils {

    private BindingUtils() {
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params, and the caller adds
        // the root itself.
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}

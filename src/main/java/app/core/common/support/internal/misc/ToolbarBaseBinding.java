/*
 * Base of the generated binding for the back-button bar. It keeps the inflated root and looks up
 * the back button once, so subclasses and screens reach both as fields.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ph.egypt.R;

/**
 * Binding of the back-button bar (back_ph_new) that title bars include.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View mRoot;
    public final ImageButton btnBack;

    protected ToolbarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root;
        // findViewById gives null when the root holds no view with this id.
        this.btnBack = root.findViewById(R.id.btn_back);
    }
}

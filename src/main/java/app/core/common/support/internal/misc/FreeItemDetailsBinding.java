/*
 * Looks up the sheet's views once, in the constructor, and keeps them in final fields that
 * concrete subclasses build on.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ph.egypt.R;

/**
 * Binding of the free item details sheet (bottomsheet_free_item_view_details): name, description and close.
 */
public abstract class FreeItemDetailsBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View g;
    public final View mRoot;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvDescription;
    public final AppCompatButton btnClose;


    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
     * fields by it.
     */
    protected FreeItemDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.g = root;
        this.mRoot = root;
        // findViewById returns null when the root lacks an id, so each of these fields is null if
        // a different layout is passed in.
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.btnClose = root.findViewById(R.id.btn_close);
    }

}

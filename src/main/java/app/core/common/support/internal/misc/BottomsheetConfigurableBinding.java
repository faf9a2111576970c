/*
 * Base of the generated binding for the configurable details sheet. The constructor hands the root
 * to ViewDataBinding, then looks up each view by id once and keeps it in a final field, so sheet
 * code reads views without searching again. Both g and mRoot hold that same root view.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ph.egypt.R;

/**
 * Binding of the configurable product details sheet (bottomsheet_view_detail_configurable).
 */
public abstract class BottomsheetConfigurableBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View g;
    public final View mRoot;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvAdded;
    public final AppCompatTextView tvRemoved;
    public final AppCompatTextView tvExtraPrice;
    public final LinearLayout layoutCustomized;
    public final AppCompatButton btnCustomize;
    public final AppCompatButton btnDone;
    public final AppCompatButton btnClose;


    /**
     * localFieldCount is passed on to ViewDataBinding; the subclasses pass 0 because they observe
     * no fields.
     */
    protected BottomsheetConfigurableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.g = root;
        this.mRoot = root;
        // findViewById returns null when the layout has no view with that id. If a layout change
        // drops an id, the matching field becomes null instead of failing here.
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvPrice = root.findViewById(R.id.tv_price);
        this.tvSubTitle = root.findViewById(R.id.tv_sub_title);
        this.tvDesc = root.findViewById(R.id.tv_desc);
        this.tvAdded = root.findViewById(R.id.tv_added);
        this.tvRemoved = root.findViewById(R.id.tv_removed);
        this.tvExtraPrice = root.findViewById(R.id.tv_extra_price);
        this.layoutCustomized = root.findViewById(R.id.layout_customized);
        this.btnCustomize = root.findViewById(R.id.btn_customize);
        this.btnDone = root.findViewById(R.id.btn_done);
        this.btnClose = root.findViewById(R.id.btn_close);
    }

}

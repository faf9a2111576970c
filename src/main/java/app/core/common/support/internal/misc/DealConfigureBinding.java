/*
 * Base for the generated binding of the deal item sheet. The constructor keeps the root and looks
 * up the title, price, quantity and four buttons by id once. Subclasses implement the three
 * setters that push the quantity, the item data and the price into the layout.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ph.egypt.R;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

/**
 * Binding of the deal item sheet (layout_deal_configure_customize_bottom_sheet), with the item, its price and the quantity as variables.
 */
public abstract class DealConfigureBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View g;
    /**
     * The same object as g; both hold the root passed to the constructor.
     */
    public final View mRoot;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvQuantity;
    public final AppCompatButton btnInfo;
    public final AppCompatButton btnClose;
    public final AppCompatButton btnAdd;
    public final AppCompatButton btnSkip;
    /**
     * These are boxed types, so each variable stays null until its setter runs.
     */
    public Integer mQuantity;
    public CustomizationDetailData mData;
    public Float mPrice;

    protected DealConfigureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.g = root;
        this.mRoot = root;
        // Views are found only once, so a layout that lacks one of these ids leaves that field
        // null for the binding's lifetime.
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvPrice = root.findViewById(R.id.tv_price);
        this.tvQuantity = root.findViewById(R.id.tv_quantity);
        this.btnInfo = root.findViewById(R.id.btn_info);
        this.btnClose = root.findViewById(R.id.btn_close);
        this.btnAdd = root.findViewById(R.id.btn_add);
        this.btnSkip = root.findViewById(R.id.btn_skip);
    }

    public abstract void setQuantity(Integer quantity);

    public abstract void setData(CustomizationDetailData data);

    public abstract void setPrice(Float price);

}

/*
 * Wraps an inflated flat country card so that callers reach its views through fields. The
 * superclass receives the card's views, looked up once by id, and this class exposes some of them
 * again under other names. No variables are bound: every data binding hook does nothing, so the
 * holder of the binding sets all content itself.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.ph.egypt.R;

/**
 * Binding (data binding creates it through the country module's mapper) of a flat country card
 * (layout_change_country_flat_view), in ShippingOptionItemBinding's shape.
 */
public class CountryFlatItemBindingImpl extends ShippingOptionItemBinding {
    /** The row's views under the names the non-serviceable country list reads. */
    public final View g;
    public final ViewGroup itemLayout;
    public final ImageView flagImage;
    public final TextView countryNameText;
    public final View clickArea;

    public CountryFlatItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each id is looked up once here; an id absent from the layout yields null rather than
        // failing at this point.
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.iv_icon),
                root.findViewById(R.id.ll_text), root.findViewById(R.id.radio_button), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_sub_msg));
        this.g = root;
        // These alias fields the superclass call just filled, so both names refer to the same view
        // object.
        this.itemLayout = rootLayout;
        this.flagImage = iconView;
        this.countryNameText = titleView;
        this.clickArea = root.findViewById(R.id.ll_text);
        // The layout's own tag is cleared, then setRootTag stores this binding on the root so it
        // can be found from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // The requested rebind runs executeBindings, which is empty, so nothing on screen changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id belongs to this layout, whatever is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

}

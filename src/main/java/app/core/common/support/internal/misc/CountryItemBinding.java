/*
 * Wraps an inflated country row. The constructor looks each view up by id once and keeps it in a
 * public final field, and a second set of fields aliases some of those views under other names, so
 * code using either naming reaches the same objects. The layout has no data binding variables, so
 * every hook does nothing and callers fill the views directly.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ph.egypt.R;

/**
 * Binding (data binding creates it through the country module's mapper) of a country row with a
 * radio button and a tick (adpter_change_country_item).
 */
public class CountryItemBinding extends ViewDataBinding {

    public static final int classInit = 0;

    /** The root view of the layout. */
    public final View mRoot;
    public final View itemLayout;
    public final View countryLayout;
    public final View selectionIndicator;
    public final ImageView flagImage;
    public final TextView countryNameText;
    public final TextView countryCodeText;
    public final RadioButton radioButton;
    public final LottieAnimationView tickAnimation;
    /** The same views under the names the non-serviceable country list reads. */
    public final View g;
    public final View selectedBackground;
    public final View selectedIcon;
    public final View clickArea;

    public CountryItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        this.mRoot = root;
        this.itemLayout = root.findViewById(R.id.item_layout);
        this.countryLayout = root.findViewById(R.id.country_layout);
        this.selectionIndicator = root.findViewById(R.id.view_selection_indicator);
        // findViewById gives null for an id absent from the layout, so that field stays null and
        // fails only when used.
        this.flagImage = root.findViewById(R.id.iv_flag);
        this.countryNameText = root.findViewById(R.id.tv_country_name);
        this.countryCodeText = root.findViewById(R.id.tv_country_code);
        this.radioButton = root.findViewById(R.id.radio_button);
        this.tickAnimation = root.findViewById(R.id.lottie_tick);
        // The aliases add no views: g is the root, selectedBackground the selection indicator,
        // selectedIcon the tick animation and clickArea the country layout. A change made through
        // one name shows through the other.
        this.g = root;
        this.selectedBackground = selectionIndicator;
        this.selectedIcon = tickAnimation;
        this.clickArea = countryLayout;
        // The layout's tag is cleared, then setRootTag stores this binding on the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // The rebind reaches only the empty executeBindings, so it changes nothing visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since this layout declares no variables.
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

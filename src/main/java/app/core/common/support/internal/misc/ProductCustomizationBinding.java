/*
 * Data-binding class for a product customization popup layout. It resolves the root and ten
 * id-mapped views into the base binding's fields. It accepts no bindable variables, so a rebind
 * only clears the dirty flag.
 */
package app.core.common.support.internal.misc;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class ProductCustomizationBinding extends CartDetailPopupBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids fill slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.nib_back, 5);
        sViewsWithIds.put(R.id.rv_customization, 6);
        sViewsWithIds.put(R.id.card_view_btn, 7);
        sViewsWithIds.put(R.id.ll_bottom_btn, 8);
        sViewsWithIds.put(R.id.btn_edit, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
    }

    /**
     * Nonzero means a rebind is pending; every method shown reads or writes it under this object's
     * monitor.
     */
    public long mDirtyFlags;

    public ProductCustomizationBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the root plus the ten mapped views, and mapBindings fills each slot
        // with the view whose id maps to it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ProductCustomizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example
        // slot 10 (btn_close) comes before slot 9 (btn_edit).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (NeumorphButton) bindings[10], (NeumorphButton) bindings[9], (NeumorphCardView) bindings[7], (ConstraintLayout) bindings[1], (LinearLayout) bindings[8], (NeumorphImageButton) bindings[5], (RecyclerView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The -1 set above is replaced by 1 here, and requestRebind schedules executeBindings,
        // which resets the flags to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this layout accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

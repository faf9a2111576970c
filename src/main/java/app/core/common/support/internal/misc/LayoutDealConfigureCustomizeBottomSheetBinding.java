/*
 * Each typed setter stores its value and marks the binding dirty; executeBindings later clears the
 * flags and copies the title, the formatted price and the quantity into their text views.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

/**
 * The binding data binding creates for layout_deal_configure_customize_bottom_sheet: shows the item's title, the price and the quantity.
 */
public class LayoutDealConfigureCustomizeBottomSheetBinding extends DealConfigureBinding {

    /** Set bits mark what must be bound again; all are set until the first bind. */
    public long mDirtyFlags = -1L;

    /**
     * The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
     * schedules the first bind.
     */
    public LayoutDealConfigureCustomizeBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setQuantity(Integer quantity) {
        this.mQuantity = quantity;
        invalidateAll();
    }

    @Override
    public void setData(CustomizationDetailData data) {
        this.mData = data;
        invalidateAll();
    }

    @Override
    public void setPrice(Float price) {
        this.mPrice = price;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All changes share one dirty bit, so any setter rebinds all three views.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Variables cannot be set by id; only the typed setters reach this binding, and false tells
     * the caller the id is unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null value skips its view, so that view keeps the text it already had; a quantity of 3
        // becomes the text "3".
        if (mData != null) {
            tvTitle.setText(mData.getTitle());
        }
        if (mPrice != null) {
            tvPrice.setText(StringUtils.formatPrice(mPrice));
        }
        if (mQuantity != null) {
            tvQuantity.setText(String.valueOf(mQuantity));
        }
    }
}

package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;

/**
 * Vertical snap direction is fixed. Only context reaches the superclass, and the fragment argument
 * is not stored.
 */
public class SubCategoryPdpHelper extends SnapSmoothScroller {

    public SubCategoryPdpHelper(@NonNull SubCategoryConfigurablePDPFragment subCategoryConfigurablePDPFragment, @NonNull Context context) {
        super(context);
    }

    // Snaps the target view to the start.
    @Override
    public int getVerticalSnapDirection() {
        return -1;
    }
}

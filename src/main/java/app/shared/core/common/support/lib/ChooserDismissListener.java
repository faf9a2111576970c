/*
 * On dismiss, a marker that is the sub-category screen's FragmentHolder has its fragment's
 * cartSheet reference cleared. Any other marker makes the dismiss a no-op. The cleared field is
 * how the screen knows no sheet is showing.
 */
package app.shared.core.common.support.lib;

import android.content.DialogInterface;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * The sub-category deal's summary sheet has gone: the screen may show a new one.
 */
public final class ChooserDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFactory.ChooserMarker marker;

    public ChooserDismissListener(DialogFactory.ChooserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (marker instanceof SubCategoryPDPFragment.FragmentHolder) {
            ((SubCategoryPDPFragment.FragmentHolder) marker).fragment.cartSheet = null;
        }
    }
}

/*
 * Click listener for the deal size chooser. It dismisses the fragment's size dialog, clears the
 * fragment's reference to it, then re-runs variant selection with true and null.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;

public final class DealSizeClickListener implements View.OnClickListener {
    public final DealSizeChooseAdapter.SizeChooseListener owner;

    public DealSizeClickListener(DealSizeChooseAdapter.SizeChooseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the owner to be a DealProductDetailFragment.SizeChooseHandler. Any
        // other SizeChooseListener throws ClassCastException here.
        DealProductDetailFragment.SizeChooseHandler handler = (DealProductDetailFragment.SizeChooseHandler) owner;
        handler.fragment.sizeChooserDialog.dismiss();
        DealProductDetailFragment fragment = handler.fragment;
        // Dismiss must come first because it reaches the dialog through this field. Clearing the
        // field first would make the dismiss call throw NullPointerException.
        fragment.sizeChooserDialog = null;
        fragment.selectVariant(true, null);
    }
}

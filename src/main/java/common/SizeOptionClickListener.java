/*
 * Handles a tap on a row of the deal size-choice list, using the row's adapter position as the
 * option index throughout. It marks the matching option of the product's first configurable option
 * group as the only one selected. It then closes the size dialog held by the deal product
 * fragment, clears that reference, and applies the chosen option through the fragment's
 * selectVariant.
 */
package common;

import android.view.View;

import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;

import java.util.List;

import app.core.common.support.internal.misc.PizzaCustomizer;

public final class SizeOptionClickListener implements View.OnClickListener {

    public final DealSizeChooseAdapter.ViewHolder holder;

    public SizeOptionClickListener(DealSizeChooseAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        final DealSizeChooseAdapter.ViewHolder holder = this.holder;
        int adapterPos = holder.getAdapterPosition();
        // -1 means the holder is no longer bound to an item, so the click is ignored.
        if (-1 != adapterPos) {
            DealSizeChooseAdapter adapter = holder.adapter;
            PizzaCustomizer helper = adapter.helper;
            // Only the first configurable option group is used; the product must have at least
            // one.
            List<Option> options = adapter.product.getConfigurableProductOptions().get(0).getOptions();

            // Mark only the clicked option as selected.
            for (int i = 0; i < options.size(); ++i) {
                // For example, tapping row 2 of four sizes leaves the selection flags as 0, 0, 1,
                // 0.
                options.get(i).setIsSelected(adapterPos == i ? 1 : 0);
            }

            DealSizeChooseAdapter sizeAdapter = holder.adapter;
            DealSizeChooseAdapter.SizeChooseListener listener = sizeAdapter.listener;
            // The adapter position doubles as the option index, so rows must match the option list
            // one to one.
            Option option = sizeAdapter.product.getConfigurableProductOptions().get(0).getOptions().get(adapterPos);
            // This cast ties the listener to DealProductDetailFragment.SizeChooseHandler; any
            // other listener type throws ClassCastException.
            DealProductDetailFragment.SizeChooseHandler handler = (DealProductDetailFragment.SizeChooseHandler) listener;
            // The dialog is dismissed and its reference cleared before the option is applied;
            // sizeChooserDialog must be non-null at this point.
            handler.fragment.sizeChooserDialog.dismiss();
            DealProductDetailFragment fragment = handler.fragment;
            fragment.sizeChooserDialog = null;
            // Runs only after the dialog has been dismissed and its field set to null.
            fragment.selectVariant(true, option);
        }
    }
}

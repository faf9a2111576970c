/*
 * Bound to one deal item row, with that row's option and its choices. On each spinner selection it
 * hides the spinner and asks the deal helper for the item at that position. If there is one, it
 * stores the choice, shows the crust title and recalculates. It then updates either the row's
 * selected state or its add button. Last, it refreshes the customize button and reports the old
 * and new titles to the deal list fragment's callbacks.
 */
package common;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

import java.util.List;

/**
 * Applies a crust choice from the spinner to a deal item row, then refreshes the deal totals, the
 * buttons and tracking.
 */
public class CrustSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DealItemConfigureViewHolder holder;

    public final ConfigurableProductOption option;

    /**
     * Indexed by spinner position, and each entry is cast to Option when chosen.
     */
    public final List options;

    public CrustSelectedListener(DealItemConfigureViewHolder holder, ConfigurableProductOption option, List options) {
        this.holder = holder;
        this.option = option;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // When no item comes back for this position, nothing else happens beyond hiding the
        // spinner.
        Item item = holder.productLinks.getDealListHelperUtil().getSelectedItem(option, position);

        // The spinner is hidden on every selection, even one that resolves to no item.
        holder.spinnerCrust.setVisibility(View.GONE);

        // Read before setText so tracking gets both the previous and the new crust title.
        String oldCrustText = holder.tvCrust.getText().toString();

        if (item != null) {
            // Stored before recalculate runs, so the totals already use the new choice.
            holder.productLinks.getDealListHelperUtil().setSelectedOption(options, position);
            // This local shadows the field; the field, not this one, goes to tracking.
            Option option = (Option) options.get(position);
            if (option != null) {
                String selectedName = option.getTitle();
                holder.tvCrust.setText(selectedName);
                // The totals are recalculated before the completeness check below, so the check
                // sees the new choice.
                holder.productLinks.getDealListHelperUtil().recalculate();

                // With required selections, the deal is marked selected only when the selection is
                // complete; otherwise only the add button is refreshed.
                if (holder.productLinks.getDealListHelperUtil().selection.quantity > 0) {
                    boolean isValid = holder.productLinks.getDealListHelperUtil().isSelectionComplete();
                    DealItemConfigureViewHolder.setDealSelected(holder, isValid);
                } else {
                    DealItemConfigureViewHolder.updateAddButton(holder);
                }
                // Read back from the view, so it matches selectedName unless the text view changes
                // what it was given.
                String newCrustText = holder.tvCrust.getText().toString();

                holder.updateCustomizeButton();
                ((DealListFragment) holder.listener).callbacks.onOptionSelected(oldCrustText, newCrustText, holder.productLinks, this.option);
            }
        }
    }

    /**
     * The previous crust stays applied when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

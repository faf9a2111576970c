/*
 * Spinner listener for one deal item row. For the chosen position it asks the row's deal helper
 * for the resulting item, and only when that item exists does it store the option, show its title,
 * recalculate, and refresh the row's buttons. It then reports the old and new size texts to the
 * deal list fragment's callbacks.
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
 * Applies a size choice from the spinner to a deal item row, as the crust spinner does for crusts:
 * a size that makes no item the link offers changes nothing.
 */
public class SizeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DealItemConfigureViewHolder holder;
    public final ConfigurableProductOption option;
    public final List<Option> options;

    public SizeSelectedListener(DealItemConfigureViewHolder holder, ConfigurableProductOption option, List<Option> options) {
        this.holder = holder;
        this.option = option;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both the helper's item lookup and the options list, so the
        // spinner entries must follow the order of options.
        Item item = holder.productLinks.getDealListHelperUtil().getSelectedItem(option, position);
        // The spinner is hidden on every selection, even one that yields no item; after that only
        // tvSize shows the size.
        holder.spinnerSize.setVisibility(View.GONE);
        // The label is read before it changes, so the callback can receive both the old and the
        // new text.
        String oldSizeText = holder.tvSize.getText().toString();
        if (item != null && options.get(position) != null) {
            holder.productLinks.getDealListHelperUtil().setSelectedOption(options, position);
            holder.tvSize.setText(options.get(position).getTitle());
            holder.productLinks.getDealListHelperUtil().recalculate();
            // With a positive quantity, the row's selected state follows isSelectionComplete; with
            // zero or less, only the add button is refreshed.
            if (holder.productLinks.getDealListHelperUtil().selection.quantity > 0) {
                DealItemConfigureViewHolder.setDealSelected(holder, holder.productLinks.getDealListHelperUtil().isSelectionComplete());
            } else {
                DealItemConfigureViewHolder.updateAddButton(holder);
            }
            // The call that follows casts the holder's listener to DealListFragment and throws
            // ClassCastException for any other type.
            holder.updateCustomizeButton();
            ((DealListFragment) holder.listener).callbacks.onOptionSelected(oldSizeText, holder.tvSize.getText().toString(), holder.productLinks, option);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Runs each time the crust spinner reports a position. The holder's product helper first checks
 * that the position maps to an item of the configurable option; only then is the pick stored, the
 * row relabelled, the selection, button and price recomputed, a variant switch logged and the list
 * fragment told. The product is read from the holder on every call rather than captured, so a
 * recycled holder acts on whichever product it shows now.
 */
package app.shared.common.core.support.util;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

import java.util.List;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.AnalyticsTracker;

/**
 * The crust spinner of a configurable sub-category product: a crust the product is made in becomes
 * its choice (its row, price and pick follow); one it is not made in changes nothing.
 */
public class CrustSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SubCategoryItemConfigureViewHolder holder;
    public final ConfigurableProductOption option;
    public final List<Option> options;

    public CrustSelectedListener(SubCategoryItemConfigureViewHolder holder, ConfigurableProductOption option, List<Option> options) {
        this.holder = holder;
        this.option = option;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A holder not yet bound to a product, or a product without a sub-category helper, has
        // nothing to update, so the call ends before touching any view.
        if (holder.product == null || holder.product.getSubCategoryListHelperUtil() == null) {
            return;
        }
        SubCategoryListHelper helper = holder.product.getSubCategoryListHelperUtil();
        Item item = helper.findItem(option, position);
        // The old label is read before it is overwritten so the analytics below can compare old
        // and new titles; re-selecting the crust already shown logs nothing.
        String before = holder.tvCrust.getText().toString();
        // The item lookup comes before selectOption, so an unavailable crust never reaches the
        // stored options or the label.
        if (item == null) {
            return;
        }
        helper.selectOption(options, position);
        // Spinner positions index the same options list, so position 2 gives the third option's
        // title.
        Option chosen = options.get(position);
        holder.tvCrust.setText(chosen.getTitle());
        helper.refreshSelection();
        // Only a product that already has a quantity refreshes its selected state; at quantity 0
        // the change updates the row alone.
        if (helper.selection.quantity > 0) {
            SubCategoryItemConfigureViewHolder.updateSelected(holder, helper.isSelectionComplete());
        }
        holder.updateCustomizeButton();
        holder.updatePrice();
        if (!before.equals(chosen.getTitle())) {
            AnalyticsTracker.trackSwitchVariant(before, chosen.getTitle(), holder.product, option, "Listing");
        }
        // Only a list-fragment listener hears of the change; any other listener type gets the row
        // update only.
        if (holder.listener instanceof SubCategoryListFragment) {
            ((SubCategoryListFragment) holder.listener).onChoiceChanged(holder.product);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

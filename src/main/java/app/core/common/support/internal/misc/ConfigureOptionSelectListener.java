/*
 * Applies a spinner choice to a configurable product row. The chosen position is resolved to an
 * Item through the product's helper, and the spinner is hidden. When both that item and the Option
 * at the same position exist, the option is marked selected and its title is shown. The helper's
 * selection is then refreshed, and the selected state, customize button and price are updated.
 * Last, the list fragment is told the old and new size text.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

import java.util.List;

public class ConfigureOptionSelectListener implements AdapterView.OnItemSelectedListener {

    public final SubCategoryItemConfigureViewHolder holder;
    public final ConfigurableProductOption option;
    public final List options;

    public ConfigureOptionSelectListener(SubCategoryItemConfigureViewHolder holder, ConfigurableProductOption option, List options) {
        this.holder = holder;
        this.option = option;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Item childItem = holder.product.getSubCategoryListHelperUtil().findItem(option, position);
        // Read before tvSize changes, so onChoiceChanged receives the old and new size text.
        String oldSize = holder.tvSize.getText().toString();
        // The spinner is hidden even when no item matches, leaving the size text unchanged.
        holder.spinnerSize.setVisibility(View.GONE);
        if (childItem != null) {
            holder.product.getSubCategoryListHelperUtil().selectOption(options, position);
            // Assumes position is a valid index into options and that each entry is an Option,
            // since the raw list is cast here.
            Option selectedOption = (Option) options.get(position);
            if (selectedOption != null) {
                String title = selectedOption.getTitle();
                holder.tvSize.setText(title);
                holder.product.getSubCategoryListHelperUtil().refreshSelection();
                // With quantity zero, updateSelected is skipped and the row's selected state keeps
                // its earlier value.
                if (holder.product.getSubCategoryListHelperUtil().selection.quantity > 0) {
                    boolean isOptionAvailableInCurrentProductVariation = holder.product.getSubCategoryListHelperUtil().isSelectionComplete();
                    SubCategoryItemConfigureViewHolder.updateSelected(holder, isOptionAvailableInCurrentProductVariation);
                }
                holder.updateCustomizeButton();
                holder.updatePrice();
                // holder.listener must be a SubCategoryListFragment, or the cast on the next line
                // throws ClassCastException.
                String newSize = holder.tvSize.getText().toString();
                ((SubCategoryListFragment) holder.listener).onChoiceChanged(oldSize, newSize, holder.product, option);
            }
        }
    }

    /**
     * Left empty: clearing the spinner leaves the row as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * When a topping row's LiveData delivers a ProductLinks, the value replaces the entry at the row's
 * index in the group's cloned option list.
 */
package app.core.shared.support.common.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroupTopping;

import java.util.List;

/**
 * Takes a topping row's restored sub-option choice into the group's working copy at the row's
 * index, keeping the row's selected state; a restore is not a change, so nothing is published.
 */
public final class TempToppingSelectionObserver implements Observer<ProductLinks> {
    public final CustomizationCheckboxGroupTopping group;
    public final int position;

    public TempToppingSelectionObserver(CustomizationCheckboxGroupTopping group, int position) {
        this.group = group;
        this.position = position;
    }

    @Override
    public void onChanged(ProductLinks links) {
        List<ProductLinks> items = group.clonedProductOptions.getProductLinksList();
        // The incoming object is changed in place: it takes the selected flag of the entry it
        // replaces, so a row that was selected stays selected.
        links.setSelected(items.get(position).getSelected());
        items.set(position, links);
    }
}

/*
 * Writes a restored ProductLinks into the checkbox group's cloned options at this observer's fixed
 * row index. The old entry's selected flag is copied onto the new one before it is replaced.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;

import java.util.List;

/**
 * Takes a row's restored sub-option choice into the group's working copy at the row's index,
 * keeping the row's selected state; a restore is not a change, so nothing is published.
 */
public final class TempProductLinksObserver implements Observer<ProductLinks> {
    public final CustomizationCheckboxGroup group;
    public final int position;

    public TempProductLinksObserver(CustomizationCheckboxGroup group, int position) {
        this.group = group;
        this.position = position;
    }

    @Override
    public void onChanged(ProductLinks links) {
        List<ProductLinks> items = group.clonedOptions.getProductLinksList();
        // The old flag is read before set() replaces the entry; without the copy the row's
        // checkbox state would be lost. position must lie inside the list, or get() throws.
        links.setSelected(items.get(position).getSelected());
        items.set(position, links);
    }
}

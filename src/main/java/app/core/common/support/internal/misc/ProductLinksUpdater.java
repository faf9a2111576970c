/*
 * Swaps one entry of a customization radio group's cloned product-link list for a newly observed
 * product link. The new link keeps the old entry's selected state. The index is fixed when the
 * observer is created. The list is then set back on the cloned options.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationRadioGroup;

import java.util.List;

public final class ProductLinksUpdater implements Observer {
    public final CustomizationRadioGroup radioGroup;
    public final int position;

    public ProductLinksUpdater(CustomizationRadioGroup customizationRadioGroup, int i) {
        this.radioGroup = customizationRadioGroup;
        this.position = i;
    }

    @Override
    public final void onChanged(Object obj) {
        CustomizationRadioGroup customizationRadioGroup = this.radioGroup;
        int i = this.position;
        ProductLinks productLinks = (ProductLinks) obj;
        List<ProductLinks> productLinksList = customizationRadioGroup.clonedProductOptions.getProductLinksList();
        // The selection must be copied before remove, because after removal index i holds what was
        // the next entry.
        productLinks.setSelected(customizationRadioGroup.clonedProductOptions.getProductLinksList().get(i).getSelected());
        productLinksList.remove(i);
        // Inserting at the same index keeps the list's order; for example, replacing index 2 of
        // five entries leaves five entries.
        productLinksList.add(i, productLinks);
        customizationRadioGroup.clonedProductOptions.setProductLinksList(productLinksList);
    }
}

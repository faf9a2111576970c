/*
 * Observes LiveData for one option slot of a CustomizationCheckboxGroup: each emitted ProductLinks
 * replaces the entry at that position, and the group's whole cloned options are republished
 * through its liveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;

import java.util.List;

public final class CustomizationChangeListener implements Observer {
    public final CustomizationCheckboxGroup group;
    public final int position;

    public CustomizationChangeListener(CustomizationCheckboxGroup group, int position) {
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onChanged(Object t) {
        CustomizationCheckboxGroup checkboxGroup = this.group;
        int finalI = this.position;
        ProductLinks selectionItem = (ProductLinks) t;
        List<ProductLinks> items = checkboxGroup.clonedOptions.getProductLinksList();
        // The incoming item takes over the old entry's selected flag, so a refresh keeps the
        // user's choice; for example, if slot 2 was selected, the new slot-2 item is too.
        selectionItem.setSelected(
                ((ProductLinks) checkboxGroup.clonedOptions.getProductLinksList()
                        .get(finalI)).getSelected());
        items.remove(finalI);
        items.add(finalI, selectionItem);
        checkboxGroup.clonedOptions.setProductLinksList(items);
        checkboxGroup.liveData.setValue(checkboxGroup.clonedOptions);
    }
}

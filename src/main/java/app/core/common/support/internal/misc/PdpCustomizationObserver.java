package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

public final class PdpCustomizationObserver implements Observer {
    public final SubCategoryPDPFragment fragment;

    public PdpCustomizationObserver(SubCategoryPDPFragment subCategoryPDPFragment) {
        this.fragment = subCategoryPDPFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubCategoryPDPFragment fragment = this.fragment;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            CustomizationTable table = (CustomizationTable) event.getData();
            // Stored even when null, so a missing table replaces the previous one. Customization
            // then updates with null values.
            fragment.customizationTable = table;
            if (table != null) {
                fragment.updateCustomization(true, table.getCustomization(), fragment.customizationTable.getCustomizationData());
            } else {
                fragment.updateCustomization(true, null, null);
            }
        }
    }
}

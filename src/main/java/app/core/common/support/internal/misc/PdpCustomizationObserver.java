package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * The choices stored for a category of the sub-category screen have been read: the screen keeps
 * them (none replaces earlier ones) and starts from them. resell tells whether they were read for
 * the deal's choice of sizes (true) or for a size (false).
 */
public final class PdpCustomizationObserver implements Observer<Event<CustomizationTable>> {
    public final SubCategoryPDPFragment fragment;
    public final boolean resell;

    public PdpCustomizationObserver(SubCategoryPDPFragment subCategoryPDPFragment, boolean resell) {
        this.fragment = subCategoryPDPFragment;
        this.resell = resell;
    }

    @Override
    public void onChanged(Event<CustomizationTable> event) {
        if (event != null && !event.isAlreadyHandled()) {
            CustomizationTable table = event.getData();
            fragment.customizationTable = table;
            if (table != null) {
                fragment.handleCustomization(resell, table.getCustomization(), table.getCustomizationData());
            } else {
                fragment.handleCustomization(resell, null, null);
            }
        }
    }
}

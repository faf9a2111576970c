/*
 * Observes the stored customization of the product and hands it to the configurable detail screen.
 */
package app.core.data.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

/**
 * The customer's last choices for the product (none when there are none): the configurable
 * screen keeps them, and opens with them when asked to customize again, also when the product
 * came first.
 */
public final class CustomizationObserver implements Observer<CustomizationTable> {
    public final ConfigurableProductDetailFragment fragment;

    public CustomizationObserver(ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CustomizationTable table) {
        // Stored even when null, so the field always mirrors the latest value.
        fragment.customizationTable = table;
        // Applied only when a row exists, customize-again was asked for, the screen is not in edit
        // mode, and there is a selection to apply it to.
        if (table != null && fragment.customizeAgain && !fragment.editMode && fragment.selection != null) {
            fragment.applySelection(table.getCustomization());
        }
    }
}

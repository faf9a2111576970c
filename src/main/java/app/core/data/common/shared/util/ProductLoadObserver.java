/*
 * Observes the configurable product screen's load result and pushes it into that fragment. It
 * writes the fragment's product field first, then picks a starting choice string from the
 * fragment's edit and customize-again state. Finally it calls applySelection.
 */
package app.core.data.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

/**
 * The product the configurable screen asked for has come: the screen shows it with the choices it
 * should open with, those of the cart line being edited, or the customer's last ones when asked to
 * customize again, else the product's own.
 */
public final class ProductLoadObserver implements Observer<Event<ProductDbDto>> {
    public final ConfigurableProductDetailFragment fragment;

    public ProductLoadObserver(ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        // The progress is hidden before any check, so it goes away even when the event is skipped
        // or empty.
        fragment.hideProgress();
        // An event already consumed, for example one delivered again to a new observer, must not
        // reapply the selection over the user's changes.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        ProductDbDto product = event.getData();
        if (product == null) {
            fragment.showError(fragment.getString(com.ph.egypt.R.string.txt_something_went_wrong), true);
            return;
        }
        // The product is stored before applySelection, which runs against the fragment's current
        // product.
        fragment.product = product;
        String combination = null;
        // Edit mode wins over customize again. With both flags set and a cart item present, the
        // cart line's choices are used and the saved row is ignored.
        if (fragment.editMode && fragment.cartItem != null) {
            combination = fragment.cartItem.getCustomization();
        } else if (fragment.customizeAgain && fragment.customizationTable != null) {
            combination = fragment.customizationTable.getCustomization();
        }
        // Null reaches applySelection when neither branch matched or when the chosen source holds
        // no customization.
        fragment.applySelection(combination);
    }
}

/*
 * Logs a dismiss event for the order-mode switch drawer with details of the given product, then
 * closes the bottom sheet.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.Objects;

public final class SwitchOrderModeClickListener implements View.OnClickListener {
    public final CustomizationTracker tracker;
    public final ProductDbDto product;
    public final AppBottomSheet bottomSheet;

    public SwitchOrderModeClickListener(CustomizationTracker customizationTracker, ProductDbDto productDbDto, AppBottomSheet appBottomSheet) {
        this.tracker = customizationTracker;
        this.product = productDbDto;
        this.bottomSheet = appBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        CustomizationTracker customizationTracker = this.tracker;
        ProductDbDto product = this.product;
        AppBottomSheet appBottomSheet = this.bottomSheet;
        // The current default pickup type is reported under the key original_mode.
        String originalMode = AppHelper.getDefaultPickupType();
        // Throws NullPointerException when the tracker has no analytics object, before anything is
        // logged or dismissed.
        Objects.requireNonNull(customizationTracker.analytics);
        // With a null product no event is sent, but the sheet still closes; each field is added
        // only when it is positive or non-empty.
        if (product != null) {
            Bundle bundle = new Bundle();
            if (product.getId() > 0) {
                AnalyticsBundles.putProductId(product, bundle, "item_id");
            }
            if (!StringUtils.isEmpty(product.getName())) {
                bundle.putString("item_name", product.getName());
            }
            if (product.getCatId() > 0) {
                CategoryBundles.putCategoryId(product.getCatId(), bundle, true);
            }
            if (!StringUtils.isEmpty(originalMode)) {
                bundle.putString("original_mode", originalMode);
            }
            // The bundle can be empty if the product has no id, name or category and no pickup
            // type is set.
            App.firebaseAnalytics.logEvent("SwitchOrderModeDrawer_Dismiss", bundle);
        }
        appBottomSheet.dismiss();
    }
}

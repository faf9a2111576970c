/*
 * Updates an add-to-cart control when a quantity-change event arrives. A zero quantity animates
 * the control back to its add state. Any other quantity switches the remove button between a
 * delete icon and a minus icon.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.ph.egypt.R;

import java.util.Objects;

public final class AddToCartObserver implements ErrorConsumer {
    public final AddToCartView view;

    public AddToCartObserver(AddToCartView addToCartView) {
        this.view = addToCartView;
    }

    @Override
    public final void accept(Object obj) {
        AddToCartView addToCartView = this.view;
        // The payload is read with peekContent and cast to QuantityChange, so any other payload
        // type throws ClassCastException.
        Event event = (Event) obj;
        Objects.requireNonNull(addToCartView);
        if (((QuantityChange) event.peekContent()).getQuantity() == 0) {
            addToCartView.animateToAddToCart();
        } else if (((QuantityChange) event.peekContent()).getQuantity() <= 1) {
            addToCartView.removeQuantityView.setPadding(AppSettingsNavigator.dpToPx(7, App.appContext), AppSettingsNavigator.dpToPx(7, App.appContext), AppSettingsNavigator.dpToPx(7, App.appContext), AppSettingsNavigator.dpToPx(7, App.appContext));
            addToCartView.removeQuantityView.setImageDrawable(ThemeColors.provider.with(App.appContext).getDrawable(R.drawable.ic_delete_product_white));
        } else {
            addToCartView.removeQuantityView.setPadding(AppSettingsNavigator.dpToPx(9, App.appContext), AppSettingsNavigator.dpToPx(9, App.appContext), AppSettingsNavigator.dpToPx(9, App.appContext), AppSettingsNavigator.dpToPx(9, App.appContext));
            addToCartView.removeQuantityView.setImageDrawable(ThemeColors.provider.with(App.appContext).getDrawable(R.drawable.ic_negative_white));
        }
    }
}

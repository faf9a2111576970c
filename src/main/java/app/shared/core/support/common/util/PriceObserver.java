/*
 * Reads a saved-amount event and writes the formatted amount and the currency into the cart's
 * savings label. It makes that label visible once the validated cart has items. It is registered
 * as a raw Observer, so the event and its payload are cast by hand.
 */
package app.shared.core.support.common.util;

import android.widget.TextView;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.ph.egypt.R;

import java.util.Objects;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

/**
 * Shows the amount saved in the cart from a Float event.
 */
public final class PriceObserver implements Observer {
    public final CartFragment fragment;

    public PriceObserver(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CartFragment cartFragment = this.fragment;
        // A value of another type throws ClassCastException here.
        Event event = (Event) obj;
        Objects.requireNonNull(cartFragment);
        // Null events and events already handled are ignored.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // The event data must be a non-null Float.
        float saved = ((Float) event.getData()).floatValue();
        // Zero savings leaves the previous text in place.
        if (saved > 0.0f) {
            // Fills the you_saved string with two format arguments: the price from
            // StringUtils.formatPrice and the currency from the app settings. For example, a saved
            // amount of 12.5 is passed through formatPrice and placed with the currency into the
            // string.
            cartFragment.tvSaved.setText(String.format(ThemeColors.provider.of(App.appContext).getString(R.string.you_saved), StringUtils.formatPrice(saved), AppComponent.getInstance().settings.getCurrency()));
        }
        CartValidationResModel cartValidationResModel = cartFragment.cartValidation;
        // The label is shown only when the validated cart has items. It is never hidden here.
        if (cartValidationResModel == null || cartValidationResModel.getItems() == null || cartFragment.cartValidation.getItems().size() <= 0) {
            return;
        }
        TextView tvSaved = cartFragment.tvSaved;
        Objects.requireNonNull(AppPreferences.getInstance());
        // 0 is View.VISIBLE.
        tvSaved.setVisibility(0);
    }
}

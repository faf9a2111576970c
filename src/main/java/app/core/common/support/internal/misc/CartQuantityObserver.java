/*
 * Keeps the stepper's decrement button in step with the quantity. When removing one more would
 * empty the row, the button shows a delete icon; otherwise it shows a minus icon. Each drawable
 * has its own padding, set in pixels converted from dp for the app context.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.ph.egypt.R;

/**
 * Switches the stepper's decrement icon between delete and minus for the observed quantity.
 */
public final class CartQuantityObserver implements ErrorConsumer {
    public final CartStepperView cartStepperView;

    public CartQuantityObserver(CartStepperView cartStepperView) {
        this.cartStepperView = cartStepperView;
    }

    @Override
    public final void accept(Object obj) {
        CartStepperView cartStepperView = this.cartStepperView;
        Event event = (Event) obj;
        // Drawables are loaded through the provider's shared instance for the app context.
        ResourceProvider.Companion provider = ResourceProvider.Companion;
        // At 1 or less the decrement button shows the delete icon with 7 dp padding. Above 1 it
        // shows the minus icon with 9 dp padding. The event payload must be an Integer, or the
        // cast fails.
        if (((Integer) event.peekContent()).intValue() <= 1) {
            // The same pixel value is set on all four sides, and it is converted from dp on every
            // call, so it follows the screen density.
            cartStepperView.removeQuantityView.setPadding(DisplayUtils.dpToPx(7, App.context), DisplayUtils.dpToPx(7, App.context),
                    DisplayUtils.dpToPx(7, App.context), DisplayUtils.dpToPx(7, App.context));
            // The padding is set before the icon, so the new drawable is laid out inside the new
            // padding.
            cartStepperView.removeQuantityView.setImageDrawable(provider.getInstance(App.context).getDrawable(R.drawable.ic_delete_product_white));
        } else {
            cartStepperView.removeQuantityView.setPadding(DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context),
                    DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context));
            cartStepperView.removeQuantityView.setImageDrawable(provider.getInstance(App.context).getDrawable(R.drawable.ic_negative_white));
        }
    }
}

/*
 * Updates an add-on stepper's minus button whenever a quantity-change event arrives. For an add-on
 * (isAddOn equal to 1), a quantity of zero starts the animation back to the add-to-cart state. A
 * quantity of one shows a delete icon with 7dp padding on an add-on and a minus icon with 9dp
 * padding otherwise. Any quantity above one always gets the minus icon with 9dp padding.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.ph.egypt.R;

public final class AddOnsQuantityObserver implements ErrorConsumer {
  public final AddOnsStepperView stepper;

  public AddOnsQuantityObserver(AddOnsStepperView stepper) {
    this.stepper = stepper;
  }

  @Override
  public final void accept(Object value) {
    AddOnsStepperView stepper = this.stepper;
    Event event = (Event) value;
    ResourceProvider.Companion resources = ResourceProvider.Companion;
    // On a stepper that is not an add-on, zero changes nothing, so the icon stays as the previous
    // event left it.
    if (((QuantityChange) event.peekContent()).getQuantity() == 0) {
      if (stepper.isAddOn == 1) {
        stepper.animateToAddToCart();
      }
    } else if (((QuantityChange) event.peekContent()).getQuantity() <= 1) {
      if (stepper.isAddOn == 1) {
        // Padding is converted from dp to pixels through the app context, so the same 7dp gives
        // more pixels on denser screens.
        stepper.removeQuantityView.setPadding(DisplayUtils.dpToPx(7, App.context), DisplayUtils.dpToPx(7, App.context),
            DisplayUtils.dpToPx(7, App.context), DisplayUtils.dpToPx(7, App.context));
        stepper.removeQuantityView.setImageDrawable(resources.getInstance(App.context).getDrawable(R.drawable.ic_delete));
      } else {
        stepper.removeQuantityView.setPadding(DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context),
            DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context));
        stepper.removeQuantityView.setImageDrawable(resources.getInstance(App.context).getDrawable(R.drawable.ic_negative));
      }
    } else {
      stepper.removeQuantityView.setPadding(DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context),
          DisplayUtils.dpToPx(9, App.context), DisplayUtils.dpToPx(9, App.context));
      stepper.removeQuantityView.setImageDrawable(resources.getInstance(App.context).getDrawable(R.drawable.ic_negative));
    }
  }
}

/*
 * Minus-icon handler of the list stepper. It lowers the quantity by one and emits the change,
 * unless the stepper is set to show a popup on removal; in that case this handler changes nothing.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

public final class ListRemoveIconClickListener implements View.OnClickListener {
  public final ListAddStepperView stepperView;

  public ListRemoveIconClickListener(ListAddStepperView listAddStepperView) {
    this.stepperView = listAddStepperView;
  }

  @Override
  public final void onClick(View view) {
    // ignore repeated clicks within one second
    if (System.currentTimeMillis() - stepperView.lastEventTime > 1000L) {
      stepperView.lastEventTime = System.currentTimeMillis();
      // With showPopupOnRemoval set, the tap still stamps the time and so blocks further taps for
      // a second.
      if (!stepperView.showPopupOnRemoval) {
        // The subject must already hold an event; its current quantity minus one is the candidate
        // value.
        int quantity = stepperView.quantitySubject.getValue().peekContent().getQuantity() - 1;
        // The quantity never goes below 0; from 0, a click does nothing.
        if (quantity >= 0) {
          // The change is emitted first, then the view's quantity is updated.
          stepperView.quantitySubject.onNext(new Event<>(new QuantityChange(quantity, false)));
          stepperView.updateQuantity(quantity);
        }
      }
    }
  }
}

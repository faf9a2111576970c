package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

public final class StepperDecrementListener implements View.OnClickListener {
  public final ListAddStepperView stepperView;

  public StepperDecrementListener(ListAddStepperView listAddStepperView) {
    this.stepperView = listAddStepperView;
  }

  @Override
  public final void onClick(View view) {
    // ignore repeated clicks within one second
    if (System.currentTimeMillis() - stepperView.lastClickTime > 1000L) {
      stepperView.lastClickTime = System.currentTimeMillis();
      if (!stepperView.isDisabled) {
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

/*
 * Title tap of the add-on stepper: switches the stepper to its quantity view and emits a quantity
 * of 1, flagged as an increase.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

public final class AddOnsTitleClickListener implements View.OnClickListener {
  public final AddOnsStepperView stepperView;

  public AddOnsTitleClickListener(AddOnsStepperView stepperView) {
    this.stepperView = stepperView;
  }

  @Override
  public final void onClick(View view) {
    AddOnsStepperView stepperView = this.stepperView;
    // The stepper is shown before subscribers are told of the change, so they see the new layout.
    stepperView.animateToQuantityView();
    // Always 1, whatever the subject held before, so a repeated title tap resets the count rather
    // than adding to it.
    stepperView.quantitySubject.onNext(new Event<>(new QuantityChange(1, true)));
  }
}

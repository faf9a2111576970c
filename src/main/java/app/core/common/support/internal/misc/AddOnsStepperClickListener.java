package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

public final class AddOnsStepperClickListener implements View.OnClickListener {
  public final AddOnsStepperView stepperView;

  public AddOnsStepperClickListener(AddOnsStepperView stepperView) {
    this.stepperView = stepperView;
  }

  @Override
  public final void onClick(View view) {
    AddOnsStepperView stepperView = this.stepperView;
    // The local quantity is raised before subscribers are told of the change, so they observe the
    // new value.
    stepperView.increaseQuantity();
    stepperView.quantityChanges.onNext(new Event<>(new QuantityChange(1, true)));
  }
}

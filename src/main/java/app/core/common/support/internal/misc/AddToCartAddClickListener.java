/*
 * Plus button of the add-to-cart view: emits the current quantity plus one on the view's subject.
 * Taps are debounced through the view's timestamp, which the title and minus listeners share, so
 * any tap within a second of another is dropped.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

public final class AddToCartAddClickListener implements View.OnClickListener {
  public final AddToCartView addToCartView;

  public AddToCartAddClickListener(AddToCartView addToCartView2) {
    this.addToCartView = addToCartView2;
  }

  @Override
  public final void onClick(View view) {
    // ignore repeated clicks within one second
    if (System.currentTimeMillis() - addToCartView.timestamp > 1000L) {
      // The time is recorded before emitting, and no upper cap is applied to the quantity.
      addToCartView.timestamp = System.currentTimeMillis();
      AppPreferences.getInstance().preferences.getBoolean("DO_NOT_ASK", false);
      // Each accepted click emits the current quantity plus one, e.g. 2 becomes 3. quantitySubject
      // must already hold a value.
      int quantity = addToCartView.quantitySubject.getValue().peekContent().getQuantity();
      addToCartView.quantitySubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
    }
  }
}

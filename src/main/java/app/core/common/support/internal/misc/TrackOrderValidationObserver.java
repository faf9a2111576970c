/*
 * Shows the track-order screen's phone-number validation error when an unhandled event arrives.
 * The error is the empty-phone message for EMPTY_DATA and the invalid-phone message for any other
 * value. Both messages come from the view model's preferences. The observer then marks the card's
 * stroke as an error, focuses the mobile-number input and opens the soft keyboard.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

import soup.neumorphism.NeumorphCardView;

/**
 * Observes the validation logic in the TrackOrderFragment
 */
public final class TrackOrderValidationObserver implements Observer {

  public final TrackOrderFragment fragment;

  public TrackOrderValidationObserver(TrackOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object error) {
    TrackOrderFragment fragment = this.fragment;
    Event event = (Event) error;
    // A null event or one already handled leaves the screen unchanged.
    if (event != null && !event.isAlreadyHandled()) {
      NeumorphCardView neuMobileNumber = fragment.neuMobileNumber;
      AppCompatTextView tvMobileNoError = fragment.tvMobileNoError;
      TrackOrderViewModel viewModel = fragment.viewModel;
      ValidationError data = (ValidationError) event.getData();
      fragment.updateErrorText(neuMobileNumber, tvMobileNoError,
          data == ValidationError.EMPTY_DATA
              ? viewModel.presenter.dataManager.preferences.getEmptyPhoneMessage()
              : viewModel.presenter.dataManager.preferences.getInvalidPhoneMessage());
      // Focus is requested before showSoftInput because the input method acts on the focused view.
      fragment.tilMobileNum.requestFocus();
      fragment.updateCardStroke(tvMobileNoError, neuMobileNumber, true);
      InputMethodManager keyboard = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      keyboard.showSoftInput(fragment.tilMobileNum, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}

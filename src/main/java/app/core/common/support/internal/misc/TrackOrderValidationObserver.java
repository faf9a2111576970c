package app.core.common.support.internal.misc;

import androidx.appcompat.widget.AppCompatTextView;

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
    // A null event or one already handled shows nothing, so the same error is not shown again when
    // the observer fires a second time.
    if (event != null && !event.isAlreadyHandled()) {
      NeumorphCardView neuMobileNumber = fragment.neuMobileNumber;
      AppCompatTextView tvMobileNoError = fragment.tvMobileNoError;
      TrackOrderViewModel viewModel = fragment.trackOrderViewModel;
      ValidationError data = (ValidationError) event.getData();
      // EMPTY_DATA picks the empty-number message; every other validation error falls back to the
      // invalid-number message.
      fragment.showFieldError(neuMobileNumber, tvMobileNoError,
          data == ValidationError.EMPTY_DATA
              ? viewModel.dataManager.localStore.strings.getEmptyMobileMessage()
              : viewModel.dataManager.localStore.strings.getInvalidMobileMessage());
      // Focus moves to the number field before the keyboard is shown, so typing goes straight into
      // the field that failed.
      fragment.tilMobileNum.requestFocus();
      fragment.showKeyboard();
    }
  }
}

/*
 * After each edit of the phone field, clears that field's error text and recomputes the submit
 * button colours through the order-id watcher's shared helper, so both fields drive the button the
 * same way.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * Typing a phone number clears its error; the submit button looks active once both fields hold
 * text.
 */
public class MobileTextWatcher implements TextWatcher {
    public final TrackOrderFragment fragment;

    public MobileTextWatcher(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null message clears the error.
        fragment.updateErrorText(fragment.neuMobileNumber, fragment.tvMobileNoError, null);
        OrderIdTextWatcher.updateSubmitColors(fragment);
    }
}

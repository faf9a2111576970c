/*
 * Text watcher on the feedback description that acts only after each edit, leaving the before and
 * during callbacks empty.
 */
package app.core.common.shared.support.classes;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * Rechecks the tracking screen's send button on every change of the description.
 */
public class FeedbackTextWatcher implements TextWatcher {
    public final TrackOrderStatusFragment fragment;

    public FeedbackTextWatcher(TrackOrderStatusFragment fragment) {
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
        // Runs once the text has changed, so the static check reads the new description when it
        // decides whether sending is allowed.
        TrackOrderStatusFragment.updateSendButtonState(fragment);
    }
}

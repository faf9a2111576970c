/*
 * After each layout pass of the feedback screen, asks for the focused feedback field to be
 * scrolled fully into view.
 */
package app.core.common.support.internal.misc;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * When the screen is laid out again (the keyboard opened or closed), the feedback field being
 * typed in is kept in sight.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountDeleteFeedbackFragment fragment;

    public LayoutChangeListener(AccountDeleteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        AccountDeleteFeedbackBinding binding = fragment.binding;
        AppCompatEditText feedback = binding != null ? binding.etFeedback : null;
        if (feedback != null && feedback.hasFocus()) {
            // The rectangle is in the field's own coordinates and covers its whole size; an
            // unfocused field or a missing binding leaves the scroll alone.
            feedback.requestRectangleOnScreen(new Rect(0, 0, feedback.getWidth(), feedback.getHeight()));
        }
    }
}

/*
 * One shared listener: losing focus hides the soft keyboard for the view's window, gaining focus
 * does nothing.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search field hides the keyboard when it loses the focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Holds no state, so one instance serves every view.
     */
    public static final FocusChangeListener INSTANCE = new FocusChangeListener();

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without an input method manager nothing happens.
            if (manager != null) {
                // Flag 0 hides the keyboard however it was shown.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}

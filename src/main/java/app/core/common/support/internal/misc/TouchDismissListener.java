package app.core.common.support.internal.misc;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of a screen's root so they do not reach the screen below.
 */
public final class TouchDismissListener implements View.OnTouchListener {
    public static final TouchDismissListener INSTANCE = new TouchDismissListener();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

package app.core.common.shared.support.classes;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of a screen's root so they do not reach the screen below.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

package app.core.common.shared.util.support;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of a screen's root so they do not reach the screen below.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public static final ViewTouchListener INSTANCE = new ViewTouchListener();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

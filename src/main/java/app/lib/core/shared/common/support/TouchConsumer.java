package app.lib.core.shared.common.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on the saved-cards screen, so none reaches the screen beneath it.
 */
public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;

public final class ConsumeTouchListener2 implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ConsumeTouchListener2 INSTANCE = new ConsumeTouchListener2();

    public ConsumeTouchListener2() {
    }

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        String tag = HomeFragment.TAG;
        // Returning true consumes the event, so nothing else receives it.
        return true;
    }
}

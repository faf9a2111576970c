package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

/** Consumes every touch event it receives. */
public final class ConsumeTouchListener3 implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ConsumeTouchListener3 CONSUME_TOUCH_LISTENER = new ConsumeTouchListener3();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MyAddressesFragment.ZERO;
        return true;
    }
}

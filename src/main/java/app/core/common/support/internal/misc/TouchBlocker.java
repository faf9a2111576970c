/*
 * Shared stateless touch listener, reachable as the singleton BLOCKER; returning true from onTouch
 * stops the touched view's own touch handling from running.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker BLOCKER = new TouchBlocker();

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MyFavoriteProductFragment.DEFAULT_VALUE;
        return true;
    }
}

/*
 * Forwards every touch on a view to the location fragment's onSearchTouched.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

public final class SearchTouchListener implements View.OnTouchListener {
    public final LocationFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.onSearchTouched();
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }

    public SearchTouchListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }
}

/*
 * Lets a gesture detector act on a checkable view only while that view is checked. Touches on an
 * unchecked view are not handled here.
 */
package app.core.common.support.internal.misc;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableTouchListener(TimePickerView view,
                                  GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The check short-circuits, so an unchecked view returns false and the detector never sees
        // the event. The view must implement Checkable, or the cast throws.
        return ((Checkable) v).isChecked() && gestureDetector.onTouchEvent(event);
    }
}

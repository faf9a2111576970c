/*
 * Registers itself as a global layout listener on the decor view when constructed, re-measures
 * after every layout pass, and reports only changes to the observer, which is set after
 * construction.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's window for the soft keyboard and tells the store screen its height, so
 * the screen can scroll its drop-downs above it.
 */
public class StoreSearchController implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public StoreSelectionListener observer;
    public int keyboardHeight;

    public StoreSearchController(Activity activity) {
        this.activity = activity;
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        refresh();
    }

    /** Measures the part of the window the keyboard covers and reports a change. */
    public void refresh() {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        int covered = Math.max(0, height - visible.bottom);
        // System bars also cover a little of the window; only a larger part is the keyboard.
        if (covered < height * 0.15) {
            covered = 0;
        }
        // keyboardHeight starts at 0, so layouts without a keyboard report nothing; with a null
        // observer the new height is still recorded.
        if (covered != keyboardHeight) {
            keyboardHeight = covered;
            if (observer != null) {
                observer.onKeyboardHeightChanged(covered, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}

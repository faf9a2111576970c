/*
 * Moves a bottom sheet into one fixed state whenever a view action arrives, ignoring which view or
 * action triggered it.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetSwipeListener implements ViewActionListener{

    public final BottomSheetBehavior behavior;

    public final int state;

    public BottomSheetSwipeListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean onAction(View view, ViewActionListener.ViewAction action){
        behavior.setState(state);
        // Returning true reports every action as handled.
        return true;
    }
}

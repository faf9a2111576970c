/*
 * Tells an option-tab screen that its option list has scrolled, so the screen can select the
 * matching tab.
 */
package app.core.module.shared.common.util;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.support.internal.misc.ConfigureActions;

/**
 * Tells a product screen with option tabs that its list of options moved, so that the tab of the
 * first group in view is the selected one; the screen reads the position from its list.
 */
public class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final ConfigureActions.Listener listener;

    public MenuScrollListener(ConfigureActions.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with 0 and 0 after a layout pass with no scroll, so
        // only real movement is passed on. NO_POSITION leaves it to the screen to find the
        // position.
        if (dx != 0 || dy != 0) {
            listener.onScrollPositionChanged(RecyclerView.NO_POSITION);
        }
    }
}

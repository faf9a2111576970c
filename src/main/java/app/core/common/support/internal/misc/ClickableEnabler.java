/*
 * Captures one view at construction and, each time it runs, makes that view clickable.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Makes the view clickable again.
 */
public final class ClickableEnabler implements Runnable {

    public final View view;

    public ClickableEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}

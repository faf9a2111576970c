/*
 * ViewAnimationListener whose start and end callbacks both do nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public class ViewTransitionAdapter implements ViewAnimationListener {
    @Override
    public void onStart(View view) {
    }

    @Override
    public void onEnd(View view) {
    }
}

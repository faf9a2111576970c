/*
 * When an animation starts, this listener first forwards the start to the bar's own listener n0.
 * It then sets the bar's floating action button X translation to the value BottomAppBar.x returns.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar2) {
        this.bottomAppBar = bottomAppBar2;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.n0.onAnimationStart(animator);
        FloatingActionButton fab = this.bottomAppBar.D();
        // The bar may have no floating action button; in that case only the forwarded callback
        // runs.
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.x(this.bottomAppBar));
        }
    }
}

/*
 * When run, sets the action menu view's horizontal translation to the value the bottom app bar's F
 * returns for that view, offset and animate flag.
 */
package app.core.common.support.internal.misc;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class TranslateRunnable implements Runnable {

  public final BottomAppBar bottomBar;

  public final ActionMenuView menuView;

  public final int offset;

  public final boolean animate;

  public TranslateRunnable(BottomAppBar bar, ActionMenuView view, int offset, boolean animate) {
    bottomBar = bar;
    menuView = view;
    this.offset = offset;
    this.animate = animate;
  }

  @Override
  public void run() {
    menuView.setTranslationX(bottomBar.F(menuView, offset, animate));
  }
}

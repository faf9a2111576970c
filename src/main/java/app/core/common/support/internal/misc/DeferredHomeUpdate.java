/*
 * Runnable that re-applies the stored home state to the home activity, but does nothing once the
 * activity is finishing, so no update reaches a closing screen.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.HomeActivity;

public final class DeferredHomeUpdate implements Runnable {
  public final HomeActivity activity;

  public DeferredHomeUpdate(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public final void run() {
    HomeActivity homeActivity = this.activity;
    if (!homeActivity.isFinishing()) {
      homeActivity.updateHomeState(AppPreferences.getInstance().getHomeState());
    }
  }
}

/*
 * Runnable holding a DefaultTimeBar that, when run, calls the bar's g method with false.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class TimeBarHideTask implements Runnable {

  public final DefaultTimeBar timeBar;

  public TimeBarHideTask(DefaultTimeBar timeBar) {
    this.timeBar = timeBar;
  }

  @Override
  public final void run() {
    timeBar.g(false);
  }
}

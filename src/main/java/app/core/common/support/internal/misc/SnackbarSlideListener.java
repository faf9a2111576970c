/*
 * Slides a snackbar's view vertically while a ValueAnimator runs. It uses each animated integer as
 * the view's Y translation in pixels and stores it in currentOffset, which starts at the offset
 * passed in.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarSlideListener implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar bar;
  public final int initialOffset;
  public int currentOffset;

  public SnackbarSlideListener(final BaseTransientBottomBar bar, final int by) {
    this.bar = bar;
    this.initialOffset = by;
    this.currentOffset = initialOffset;
  }

  // called every time the animator is incremented by the animator
  @Override public void onAnimationUpdate(final ValueAnimator animation) {
    // The cast needs the animator to produce Integer values, as ValueAnimator.ofInt does.
    int animatedValue = (int) animation.getAnimatedValue();
    Handler handler = BaseTransientBottomBar.n;

    bar.c_2.setTranslationY((float) animatedValue);
    currentOffset = animatedValue;
  }
}

/*
 * When an animation ends, applies the owner's target checked state to its checkable view and then
 * starts the owner's next animator, so the state changes before the follow-up animation runs.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CheckAnimationListener extends AnimatorListenerAdapter {
  public final CheckAnimationController owner;

  public CheckAnimationListener(final CheckAnimationController owner) {
    this.owner = owner;
  }

  @Override public void onAnimationEnd(final Animator animation) {
    owner.checkableView.setChecked(owner.targetChecked);
    owner.nextAnimator.start();
  }
}

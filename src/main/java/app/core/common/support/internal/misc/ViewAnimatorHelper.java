/*
 * Chains settings onto a view's ViewPropertyAnimator while holding the view only through a weak
 * reference. Each setter looks up the view, applies its change to view.animate() if the view is
 * still reachable and otherwise does nothing, then returns the helper so calls can be chained;
 * cancelAnimation stops whatever animation is running.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
	public WeakReference<View> viewRef;
	public int layerType = -1;

	public ViewAnimatorHelper setUpdateListener(UpdateListener updateListener) {
		View view = this.viewRef.get();
		if (view != null) {
			// A non-null listener must be a DecorActionBar.ContainerUpdateListener; on each frame
			// the parent of its action bar's container view is invalidated. Passing null clears
			// any update listener.
			ValueAnimator.AnimatorUpdateListener listener = updateListener != null ? new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					((View) ((DecorActionBar.ContainerUpdateListener) updateListener).actionBar.containerView.getParent()).invalidate();
				}
			} : null;
			view.animate().setUpdateListener(listener);
		}
		return this;
	}

	public ViewAnimatorHelper setDuration(long duration) {
		View view = this.viewRef.get();
		if (view != null) {
			view.animate().setDuration(duration);
		}
		return this;
	}

	public ViewAnimatorHelper setAnimatorListener(ViewCallback viewCallback) {
		View view = this.viewRef.get();
		if (view != null) {
			applyListener(view, viewCallback);
		}
		return this;
	}

	public final void applyListener(View view, ViewCallback viewCallback) {
		// view.animate() returns the same animator for a view each time, so a listener stays set
		// across animations; passing null clears the earlier one instead of leaving it to fire
		// again.
		if (viewCallback != null) {
			view.animate().setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animator) {
					// Each callback receives the animated view rather than the animator.
					viewCallback.onAnimationCancel(view);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					viewCallback.onAnimationEnd(view);
				}

				@Override
				public void onAnimationStart(Animator animator) {
					viewCallback.onAnimationStart(view);
				}
			});
		} else {
			view.animate().setListener(null);
		}
	}

	public ViewAnimatorHelper alpha(float alpha) {
		View view = this.viewRef.get();
		if (view != null) {
			view.animate().alpha(alpha);
		}
		return this;
	}

	public ViewAnimatorHelper translationY(float translationY) {
		View view = this.viewRef.get();
		if (view != null) {
			view.animate().translationY(translationY);
		}
		return this;
	}

	public void cancelAnimation() {
		View view = this.viewRef.get();
		if (view != null) {
			view.animate().cancel();
		}
	}

	public ViewAnimatorHelper(View view) {
		this.viewRef = new WeakReference<>(view);
	}
}

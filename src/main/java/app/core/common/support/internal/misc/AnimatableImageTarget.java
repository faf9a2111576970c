package app.core.common.support.internal.misc;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A base class for animatable target.
 *
 * @param <Z> Represents the type of resource to display inside the target.
 */
public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z> {

  /**
   * The Constructor.
   *
   * @param view The {@link ImageView}
   */
  public AnimatableImageTarget(ImageView view) {
    super(view);
  }

  /** The {@link Animatable} */
  public Animatable animatable;

  @Override
  public void onResourceReady(Z resource, Transition2<? super Z> transition) {
    // A newly ready resource starts animating at once if it is Animatable.
    setResourceInternal(resource);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Passing null drops the animatable reference before the placeholder is shown.
    setResourceInternal(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    setResourceInternal(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Size callbacks are detached and any running animation is stopped before the resource is
    // dropped, so no stale drawable keeps animating.
    sizeDeterminer.clearCallbackAndListener();
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    view.setImageDrawable(placeholder);
  }

  /**
   * Sets the given resource on the target.
   *
   * @param resource The resource or Drawable
   */
  public abstract void setResource(Z resource);

  /**
   * Sets the resource and starts it when it is {@link Animatable}.
   *
   * @param resource The resource or Drawable.
   */
  public final void setResourceInternal(Z resource) {
    // The resource is set before it is started, so the view already holds it when animation
    // begins.
    setResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public void onStart() {
    // Restarts only an animation that the current resource owns; lifecycle calls do nothing for
    // still images.
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }
}

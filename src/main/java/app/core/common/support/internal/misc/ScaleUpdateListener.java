/*
 * Animator listener that applies each animated value to a holder's view as equal X and Y scale, so
 * the view resizes proportionally.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewHolder holder;

    public ScaleUpdateListener(ViewHolder productImgHolder) {
        this.holder = productImgHolder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as one created with ofFloat does; a different
        // value type throws ClassCastException here.
        float val = (float) animation.getAnimatedValue();
        holder.scaleView.setScaleX(val);
        holder.scaleView.setScaleY(val);
    }

}

/*
 * Paints a moving gradient band across its bounds. A ShimmerConfig chooses a linear or radial
 * gradient, its size, colors, tilt and direction. updateShader rebuilds the paint's shader from
 * the config and current bounds, and draw shifts that shader by the animator's fraction each
 * frame. The animator's update listener invalidates the drawable so draw runs again. Nothing is
 * drawn until a bounds change has built a shader, since draw skips when the shader is missing.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
	public final Rect bounds;
	public ShimmerConfig config;
	public ValueAnimator animator;
	public final Paint paint;
	public final Matrix matrix;
	/**
	 * Each animation tick requests a redraw; without it the band would stay at one offset.
	 */
	public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator it) {
			ShimmerDrawable.this.invalidateSelf();
		}
	};

	public boolean isAnimating() {
		ValueAnimator valueAnimator = this.animator;
		if (valueAnimator != null && valueAnimator.isStarted()) {
			return true;
		}
		return false;
	}

	public void startAnimation() {
		ValueAnimator valueAnimator = this.animator;
		if (valueAnimator != null && !valueAnimator.isStarted()) {
			ShimmerConfig shimmerConfig = this.config;
			// Starts only if the config asks for auto start and the drawable has a callback to
			// redraw through; otherwise a later bounds change tries again.
			if (shimmerConfig != null && shimmerConfig.autoStart && getCallback() != null) {
				valueAnimator.start();
			}
		}
	}

	public final void updateShader() {
		Shader shader;
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		if (width != 0 && height != 0) {
			ShimmerConfig shimmerConfig = this.config;
			if (shimmerConfig != null) {
				int gradientWidth = shimmerConfig.fixedWidth;
				// A non-positive fixed size falls back to a ratio of the bounds, e.g. widthRatio
				// 0.5 on a 300-pixel width gives 150.
				if (gradientWidth <= 0) {
					gradientWidth = Math.round(shimmerConfig.widthRatio * ((float) width));
				}
				int gradientHeight = shimmerConfig.fixedHeight;
				if (gradientHeight <= 0) {
					gradientHeight = Math.round(shimmerConfig.heightRatio * ((float) height));
				}
				// Any shape other than 1 gets a linear gradient along x, or along y for directions
				// 1 and 3, over the computed gradient size.
				if (shimmerConfig.shape != 1) {
					boolean vertical = shimmerConfig.direction == 1 || shimmerConfig.direction == 3;
					float endX = vertical ? 0.0f : (float) gradientWidth;
					float endY = vertical ? (float) gradientHeight : 0.0f;
					shader = new LinearGradient(0.0f, 0.0f, endX, endY, shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
				} else {
					float centerX = ((float) gradientWidth) / 2.0f;
					float centerY = ((float) gradientHeight) / 2.0f;
					// The radius is the larger side divided by the square root of two, e.g. a 100
					// by 60 gradient gets about 70.7.
					float radius = (float) (((double) Math.max(gradientWidth, gradientHeight)) / Math.sqrt(2.0d));
					shader = new RadialGradient(centerX, centerY, radius, shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
				}
				this.paint.setShader(shader);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.config != null && this.paint.getShader() != null) {
			float tan = (float) Math.tan(Math.toRadians(this.config.tilt));
			// The travel span is widened by the tilt so the rotated band can move past the edges;
			// with tilt 20 degrees (tan about 0.364) on 200 by 100 bounds, width becomes about
			// 236.4 and height about 172.8.
			float height = ((float) this.bounds.height()) + (((float) this.bounds.width()) * tan);
			float width = ((float) this.bounds.width()) + (((float) this.bounds.height()) * tan);
			ValueAnimator valueAnimator = this.animator;
			float fraction = 0.0f;
			if (valueAnimator != null) {
				// Without an animator the fraction stays 0, so the band sits at its start offset.
				fraction = valueAnimator.getAnimatedFraction();
			}
			float dy = 0.0f;
			float dx = 0.0f;
			// Directions 1 and 3 move vertically, 2 moves right to left, anything else left to right
			switch (this.config.direction) {
				default:
					dx = lerp(-width, width, fraction);
					break;
				case 1:
					dy = lerp(-height, height, fraction);
					break;
				case 2:
					dx = lerp(width, -width, fraction);
					break;
				case 3:
					dy = lerp(height, -height, fraction);
					break;
			}
			// The matrix is rebuilt each frame: rotate by the tilt about the bounds' center, then
			// translate by the offset, and set as the shader's local matrix.
			this.matrix.reset();
			this.matrix.setRotate(this.config.tilt, ((float) this.bounds.width()) / 2.0f, ((float) this.bounds.height()) / 2.0f);
			this.matrix.postTranslate(dx, dy);
			this.paint.getShader().setLocalMatrix(this.matrix);
			canvas.drawRect(this.bounds, this.paint);
		}
	}

	public final float lerp(float start, float end, float fraction) {
		return ViewUtils.mapRange(end, start, fraction, start);
	}

	@Override
	public int getOpacity() {
		ShimmerConfig shimmerConfig = this.config;
		// Returns PixelFormat.TRANSLUCENT (-3) when the config is translucent or transparent
		// inside, otherwise PixelFormat.OPAQUE (-1), including when no config is set.
		return (shimmerConfig == null || !shimmerConfig.translucent) && (shimmerConfig == null || !shimmerConfig.transparentInside) ? -1 : -3;
	}

	@Override
	public void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		// Bounds are kept at the origin with the new size and serve as draw's rectangle; the
		// shader is rebuilt for that size before the animation may start.
		this.bounds.set(0, 0, rect.width(), rect.height());
		updateShader();
		startAnimation();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	public ShimmerDrawable() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		this.paint = paint;
		this.bounds = new Rect();
		this.matrix = new Matrix();
	}
}

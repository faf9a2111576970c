package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.ph.egypt.R;

public class ElevationOverlayHelper {

  /**
   * 255 * 0.02 = 5.1, rounded to 5, so the accent overlay is drawn at about 2% opacity.
   */
  public static final int ALPHA_FACTOR = (int) Math.round(255 * 0.02);

  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int overlayAccentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayHelper(Context context) {
    this.overlayEnabled = ThemeHelper.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor = ThemeHelper.resolveColor(context, R.attr.elevationOverlayColor, 0);
    this.overlayAccentColor = ThemeHelper.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = ThemeHelper.resolveColor(context, R.attr.colorSurface, 0);
    this.density = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Overlays {@code backgroundColor} with the overlay color at an alpha derived from {@code
   * elevationDips}, when overlays are enabled and {@code backgroundColor} is the theme's surface
   * color.
   *
   * @param backgroundColor the color the overlay will be applied on top of
   * @param elevationDips the elevation, in dips, that will determine the alpha of the overlay to
   *     apply to {@code backgroundColor}
   * @return the color with overlay
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevationDips) {
    // Colors other than the theme surface, compared with alpha ignored, are returned unchanged.
    if (!overlayEnabled || !isThemeSurfaceColor(backgroundColor)) {
      return backgroundColor;
    }

    float overlayAlphaFraction = 0;
    // With density 2 and elevationDips 8, input is 4 and output is 4.5 * ln 5 + 2, about 9.24, an
    // alpha of about 0.092. Zero or negative values leave it at 0.
    if (density > 0 && elevationDips > 0) {
      float input = elevationDips / density;
      float output = 4.5F * (float) Math.log1p(input) + 2.0F;
      overlayAlphaFraction = output / 100F;
    }
    overlayAlphaFraction = Math.min(overlayAlphaFraction, 1f);

    // The original alpha is set aside while blending as opaque, then restored, so translucent
    // surfaces keep their transparency.
    int backgroundAlpha = Color.alpha(backgroundColor);
    int initialColor = ColorHelper.setAlpha(backgroundColor, 255);
    int colorWithOverlay = ThemeHelper.blendColors(initialColor, overlayColor, overlayAlphaFraction);

    // No accent is added when the overlay fraction is 0.
    if (overlayAlphaFraction > 0 && overlayAccentColor != Color.TRANSPARENT) {
      // Composite the accent overlay on top of the primary overlay.
      int colorAccentOverlay = ColorHelper.setAlpha(overlayAccentColor, ALPHA_FACTOR);
      colorWithOverlay = ColorHelper.composite(colorAccentOverlay, colorWithOverlay);
    }

    return ColorHelper.setAlpha(colorWithOverlay, backgroundAlpha);
  }

  /**
   * An opaque copy is compared, so a surface color that is itself translucent never matches.
   */
  private boolean isThemeSurfaceColor(@ColorInt int color) {
    return ColorHelper.setAlpha(color, 255) == surfaceColor;
  }
}

/*
 * Reads calendar item styling from a style resource and uses it to build a view background. create
 * pulls insets, three color lists, a stroke width and a shape appearance from the styled
 * attributes into an instance with final fields. applyTo then fills a shape drawable and gives it
 * a stroke, wraps it in a ripple masked by the same shape, and insets the result. It passes that
 * drawable, with the text view, to ViewCompat. Each applyTo call builds new drawables, so one
 * instance can style several views.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A model defining the styling for calendar items.
 */
public final class CalendarItemStyle {

  public final ColorStateList textColor;
  public final ColorStateList backgroundColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;
  public final ShapeAppearanceModel shapeAppearance;
  public final Rect insets;

  public CalendarItemStyle(
      ColorStateList backgroundColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearance,
      Rect insets) {
    FontFileUtil.checkNonNegative(insets.left);
    FontFileUtil.checkNonNegative(insets.top);
    FontFileUtil.checkNonNegative(insets.right);
    FontFileUtil.checkNonNegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearance;
  }

  /** Creates a new instance of this class for the given {@code styleResId}. */
  public static CalendarItemStyle create(Context context, int styleResId) {
    // A resource id of 0 never names a real Android resource, so it is rejected before any
    // attributes are read.
    boolean isViewIdSet = styleResId != 0;
    if (!isViewIdSet) {
      throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
    }
    // Indices below are positions in StyleableAttrs.CALENDAR_ITEM, not in left-top-right-bottom
    // order. Left is 0, right 1, top 2 and bottom 3, so the reads must keep these pairings. Any
    // missing dimension defaults to 0.
    TypedArray a = context.obtainStyledAttributes(styleResId, StyleableAttrs.CALENDAR_ITEM);
    int insetLeft = a.getDimensionPixelOffset(0, 0);
    int insetTop = a.getDimensionPixelOffset(2, 0);
    int insetRight = a.getDimensionPixelOffset(1, 0);
    int insetBottom = a.getDimensionPixelOffset(3, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    ColorStateList backgroundColor = ThemeHelper.getColorStateList(context, a, 4);
    ColorStateList textColor = ThemeHelper.getColorStateList(context, a, 9);
    ColorStateList strokeColor = ThemeHelper.getColorStateList(context, a, 7);
    // getDimensionPixelSize rounds, and keeps a nonzero dimension at least one pixel. The insets
    // above use getDimensionPixelOffset, which truncates instead.
    int strokeWidth = a.getDimensionPixelSize(8, 0);
    // The two resource ids at indices 5 and 6 default to 0 when the attributes are absent.
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(
                context, a.getResourceId(5, 0), a.getResourceId(6, 0))
            .build();
    // The TypedArray must not be read after recycle, so every value is extracted before this call.
    a.recycle();
    return new CalendarItemStyle(
        backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  /**
   * Applies this style to the {@code textView}, including its ripple background, stroke, and style.
   */
  public void applyTo(TextView textView) {
    // Separate drawables are needed. The background carries fill and stroke, while the mask only
    // gives the shape that bounds the ripple.
    MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
    MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable();
    backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
    maskDrawable.setShapeAppearanceModel(shapeAppearance);
    backgroundDrawable.r(backgroundColor);
    backgroundDrawable.x(strokeWidth, strokeColor);
    textView.setTextColor(textColor);
    // The ripple color is the text color at alpha 30 of 255, about 12 percent. textColor must
    // therefore be non-null, since the constructor does not check it.
    RippleDrawable rippleDrawable =
        new RippleDrawable(textColor.withAlpha(30), backgroundDrawable, maskDrawable);
    // Wrapping the ripple means the insets shrink both the visible background and the ripple area
    // inside the view bounds.
    InsetDrawable insetRippleDrawable =
        new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);
    AtomicInteger nextGeneratedId = ViewCompat.sNextGeneratedId;
    ViewCompat.c.q(textView, insetRippleDrawable);
  }
}

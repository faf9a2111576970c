/*
 * Builds and maintains a material button's background as a ripple wrapping an inset pair of shape
 * drawables, plus a white mask. createBackground assembles this tree from the style fields and
 * hands it to the button. The getters find the shapes inside the tree by fixed layer indices, so
 * setShapeAppearance and updateMaterialShapeStyle only reach shapes after createBackground has
 * run. updateInsets stores new top and bottom insets and shifts the button's padding by the
 * change.
 */
package app.core.common.support.internal.misc;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.ph.egypt.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ButtonBackgroundHelper {
    public final MaterialButton button;
    public ShapeAppearance shapeAppearance;
    /**
     * Holds the RippleDrawable from createBackground, whose layer 0 is the inset content; every
     * shape getter navigates from here and returns null while it is unset.
     */
    public LayerDrawable layerDrawable;
    public boolean isRippleDirty;
    public boolean useSurfaceColor = false;
    public boolean isBackgroundReady = false;
    public boolean isPending = false;
    public Drawable maskDrawable;
    public int strokeWidth;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int elevation;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int gravityFlags;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns layer 2 when the ripple has more than two layers, layer 1 when it has exactly two,
     * and null with fewer or before the background exists.
     */
    public ShapeableDrawable getSecondaryShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (ShapeableDrawable) layerDrawable.getDrawable(2);
            }
            return (ShapeableDrawable) layerDrawable.getDrawable(1);
        }
        return null;
    }

    public MaterialShapeDrawable getMaterialShapeDrawable() {
        return getLayerShape(false);
    }

    public final MaterialShapeDrawable getLayerShape(boolean inverse) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // Unwraps layer 0's InsetDrawable to the inner two-shape LayerDrawable, where index 1
            // is the main filled shape and index 0 the stroke-only shape drawn beneath it.
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!inverse ? 1 : 0);
        }
        return null;
    }

    public final MaterialShapeDrawable getInverseShapeDrawable() {
        return getLayerShape(true);
    }

    public void setShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // Each getter call re-walks the layer tree and skips shapes that do not exist yet, so
        // calling this before createBackground only stores the appearance for later use.
        if (getMaterialShapeDrawable() != null) {
            MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable();
            materialShapeDrawable.c.a = shapeAppearance;
            materialShapeDrawable.invalidateSelf();
        }
        if (getInverseShapeDrawable() != null) {
            MaterialShapeDrawable inverseShapeDrawable = getInverseShapeDrawable();
            inverseShapeDrawable.c.a = shapeAppearance;
            inverseShapeDrawable.invalidateSelf();
        }
        if (getSecondaryShape() != null) {
            getSecondaryShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateInsets(int top, int bottom) {
        AtomicInteger nextViewId = ViewIdHolder.nextGeneratedId;
        int paddingStart = ViewIdHolder.PaddingCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewIdHolder.PaddingCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        // The old insets are captured before being overwritten so the padding can move by the
        // difference, and the new values are stored before createBackground, which reads them.
        int i = this.insetTop;
        int i2 = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.isBackgroundReady) {
            createBackground();
        }
        // Example: padding top 10 with the top inset changing from 4 to 6 gives new padding top 10
        // + 6 - 4 = 12; start and end padding stay as they were.
        ViewIdHolder.PaddingCompat.setPaddingRelative(button, paddingStart, paddingTop + top - i, paddingEnd, paddingBottom + bottom - i2);
    }

    public final void createBackground() {
        MaterialButton materialButton = button;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        materialShapeDrawable.setTintList(tintList);
        PorterDuff.Mode mode = tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        materialShapeDrawable.setStroke(strokeWidth, strokeColor);
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(shapeAppearance);
        // The lower shape is transparent, with a stroke in the theme's surface color when
        // useSurfaceColor is set and color 0 otherwise.
        materialShapeDrawable2.setTint(0);
        materialShapeDrawable2.setStroke(strokeWidth, useSurfaceColor ? ColorResolver.getThemeColor(button, R.attr.colorSurface) : 0);
        this.maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        // Tint -1 is opaque white; as the ripple's mask it confines the ripple to the shape's
        // outline.
        this.maskDrawable.setTint(-1);
        this.layerDrawable = new RippleDrawable(RippleColors.toRippleColor(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), this.maskDrawable);
        materialButton.setInternalBackground(this.layerDrawable);
        // Elevation is applied only after layerDrawable is assigned, because
        // getMaterialShapeDrawable finds the shape through that field.
        MaterialShapeDrawable materialShapeDrawable3 = getMaterialShapeDrawable();
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.q(elevation);
        }
    }

    public final void updateMaterialShapeStyle() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable();
        MaterialShapeDrawable inverseShapeDrawable = getInverseShapeDrawable();
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            // The lower shape's stroke is refreshed only when the main shape exists, matching the
            // tree built by createBackground.
            if (inverseShapeDrawable != null) {
                inverseShapeDrawable.setStroke(strokeWidth, useSurfaceColor ? ColorResolver.getThemeColor(button, R.attr.colorSurface) : 0);
            }
        }
    }
}

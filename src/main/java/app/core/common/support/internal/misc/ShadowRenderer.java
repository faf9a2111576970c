/*
 * Contract for drawing a shadow along a Path onto a Canvas, given bounds as a Rect and a state
 * object from NeumorphShapeDrawable.
 */
package app.core.common.support.internal.misc;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import soup.neumorphism.NeumorphShapeDrawable;

public interface ShadowRenderer {
    void applyBounds(Rect rect);

    void drawShadow(Canvas canvas, Path path);

    void setShapeAppearance(NeumorphShapeDrawable.b state);
}

/*
 * Paints an ActionBarContainer's background by delegating to drawables held in the container's
 * fields. When the container's j flag is set, only i is drawn and outlined. Otherwise g is drawn,
 * h is layered on top when k is set, and the outline comes from g alone.
 */
package app.core.common.support.internal.misc;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public void draw(Canvas canvas) {
        if (container.j) {
            if (container.i != null) {
                container.i.draw(canvas);
            }
        } else {
            if (container.g != null) {
                container.g.draw(canvas);
            }
            // Drawn after g so h paints over it; skipped whenever k is false, even if h is
            // present.
            if (container.h != null && container.k) {
                container.h.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        /* no-op */
    }

    @Override
    public int getOpacity() {
        // UNKNOWN claims neither opaque nor transparent, since what gets drawn depends on which
        // delegate is chosen.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void getOutline(Outline outline) {
        if (container.j) {
            if (container.i != null) {
                container.i.getOutline(outline);
            }
        } else {
            if (container.g != null) {
                container.g.getOutline(outline);
            }
        }
    }
}

/*
 * Exposes a Drawable's alpha as an animatable Integer Property by reading and writing getAlpha and
 * setAlpha directly; DRAWABLE_ALPHA is a shared instance.
 */
package app.core.common.support.internal.misc;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<Drawable, Integer>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        // The Integer is unboxed here, so a null value throws NullPointerException.
        object.setAlpha(value);
    }

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();
}

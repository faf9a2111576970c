/*
 * Loads a drawable by resource id. It first tries ResourcesDrawableResolver with a themed context
 * and otherwise uses the platform Resources. It falls back when the resolver class is missing,
 * when the resource is not found, or when the resolver fails for another package's context.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableCompatLoader {
    public static volatile boolean vectorEnabled = true;

    public static Drawable loadDrawable(Context clientContext, Context context, int resId, Resources.Theme theme) {
        try {
            if (DrawableCompatLoader.vectorEnabled) {
                return ResourcesDrawableResolver.getDrawable(theme != null ? new ThemedContext(context, theme) : context, resId);
            }
        } catch (NoClassDefFoundError noClassDefFound) {
            // After one NoClassDefFoundError, the resolver path is switched off for every later
            // call in the process.
            DrawableCompatLoader.vectorEnabled = false;
        } catch (IllegalStateException e) {
            if (!clientContext.getPackageName().equals(context.getPackageName())) {
                // reading the field makes sure the class is initialised first
                Object lock = ColorCompat.lock;
                return ColorCompat.impl.getDrawable(context, resId);
            }
            throw e;
        } catch (Resources.NotFoundException ignored) {
        }
        // If no theme is given, the context's own theme is used for the platform load.
        if (theme == null) {
            theme = context.getTheme();
        }
        // reading the field makes sure the class is initialised first
        ThreadLocal<TypedValue> typedValues = ResourcesCompatUtil.typedValueCache;
        return context.getResources().getDrawable(resId, theme);
    }
}

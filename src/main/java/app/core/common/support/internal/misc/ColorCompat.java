/*
 * Thin wrappers over ContextCompat that resolve colours and drawables against a context's theme.
 * They are reachable through the shared instance or through static nested helpers, and every path
 * makes the same ContextCompat call.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables of a context's theme (ContextCompat), under the names the screens call.
 */
public class ColorCompat {

    /**
     * instance and INSTANCE are the same object.
     */
    public static final ColorCompat INSTANCE = new ColorCompat();
    public static final ColorCompat instance = INSTANCE;

    public int getColor(Context context, int id) {
        // An id that is not a colour resource throws Resources.NotFoundException.
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(Context context, int id) {
        // ContextCompat.getDrawable may return null, so the result must be checked before use.
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Each of the nested helpers repeats one ContextCompat call under another name, so any of them
     * gives the same result as the instance methods.
     */
    public static final class Resolver {
        private Resolver() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorResolver {
        private ColorResolver() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}

/*
 * Gives drawable access backed by an Android Resources object and exposes ThemeColors lookups
 * under several static names.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import java.util.Objects;

public class ResourceProvider implements ResourceAccess {
    public final Resources resources;

    public ResourceProvider(Resources resources) {
        // A null Resources fails at construction with a NullPointerException, not later on the
        // first drawable lookup.
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public Drawable getDrawable(int id) {
        // The theme is passed as null, so theme attributes inside the drawable are not resolved.
        return ResourcesCompat.getDrawable(resources, id, null);
    }

    // The localized resources (ThemeColors) under the names some screens reach them by.
    public static final ThemeColors.ColorBuilder FACTORY = ThemeColors.Companion;
    /**
     * Each of the three aliases refers to the same ThemeColors.Companion object.
     */
    public static final ThemeColors.ColorBuilder provider = ThemeColors.Companion;
    public static final ThemeColors.ColorBuilder colorBuilder = ThemeColors.Companion;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both getInstance and with forward to ThemeColors.Companion.getInstance, so they return
         * the same thing for a given context.
         */
        public static ThemeColors.Localized getInstance(Context context) {
            return ThemeColors.Companion.getInstance(context);
        }

        public static ThemeColors.Localized with(Context context) {
            return ThemeColors.Companion.getInstance(context);
        }
    }
}

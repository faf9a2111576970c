/*
 * Builds and caches a Context whose configuration carries the app's chosen language, and wraps its
 * Resources in Localized for string, color, drawable, dimension and font lookups. Each static
 * field points at a ColorBuilder, and each ColorBuilder holds its own cached Localized. Companion,
 * INSTANCE, instance, provider, companion and resources share one cache, builder and colors share
 * another, and FACTORY and factory a third. A cache is rebuilt lazily on the next lookup after the
 * language or the application context changes, so Localized objects held elsewhere keep the old
 * language.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

/**
 * Resources in the language the user chose in the app ("En" or "Ar"), which may differ from the
 * device's. The screens reach the same provider through several static names.
 */
public class ThemeColors {

    public static final Companion Companion = new Companion();
    public static final ColorBuilder INSTANCE = Companion;
    public static final ColorBuilder instance = Companion;
    public static final Builder builder = new Builder();
    public static final ColorBuilder colors = builder;
    public static final ColorBuilder provider = Companion;
    public static final Factory FACTORY = new Factory();
    public static final ColorBuilder companion = Companion;
    public static final ColorBuilder factory = FACTORY;
    public static final ColorBuilder resources = Companion;

    /** The provider's type under the names the screens declare it with. */
    public static final class Companion extends ColorBuilder {
    }

    public static final class Factory extends ColorBuilder {
    }

    public static final class Builder extends ColorBuilder {
        public Localized withContext(Context context) {
            return getInstance(context);
        }
    }

    /** Hands out the localized resources for a context, rebuilt when the app language changes. */
    public static class ColorBuilder {
        /**
         * One Localized per ColorBuilder instance, replaced whenever getInstance sees a different
         * language or base context; access goes through the synchronized getInstance.
         */
        private Localized cached;

        public synchronized Localized getInstance(Context context) {
            String language = AppPreferences.getInstance().getAppLanguage();
            // The application context is preferred so the cached entry does not hold an Activity;
            // the given context is used when getApplicationContext returns null.
            Context base = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // base is compared by reference and language with equals, so switching from "En" to
            // "Ar" rebuilds the context.
            if (cached == null || !language.equals(cached.language) || cached.base != base) {
                // A copy is changed so the application's own configuration keeps its locale.
                Configuration configuration = new Configuration(base.getResources().getConfiguration());
                // The stored code is lowercased, so "Ar" becomes the locale "ar".
                configuration.setLocale(new Locale(language.toLowerCase(Locale.ENGLISH)));
                cached = new Localized(base, base.createConfigurationContext(configuration), language);
            }
            return cached;
        }

        public Localized forContext(Context context) {
            return getInstance(context);
        }

        public Localized getLocalResources(Context context) {
            return getInstance(context);
        }

        public Localized getResourceProvider(Context context) {
            return getInstance(context);
        }

        public Localized with(Context context) {
            return getInstance(context);
        }

        public Localized get(Context context) {
            return getInstance(context);
        }

        public Localized from(Context context) {
            return getInstance(context);
        }

        public Localized of(Context context) {
            return getInstance(context);
        }
    }

    /** The resources of one language. */
    public static class Localized {
        final Context base;
        final String language;
        public final Context context;
        public final Resources resources;

        Localized(Context base, Context context, String language) {
            this.base = base;
            this.context = context;
            this.language = language;
            this.resources = context.getResources();
        }

        /**
         * Strings come from the localized Resources, so this returns the app-language text even
         * when the device uses another language.
         */
        public String getString(int id) {
            return resources.getString(id);
        }

        public String string(int id) {
            return getString(id);
        }

        public int getColor(int id) {
            // Colors, drawables and fonts are resolved through the localized context rather than
            // the bare Resources.
            return ContextCompat.getColor(context, id);
        }

        public int color(int id) {
            return getColor(id);
        }

        public int get(int id) {
            return getColor(id);
        }

        public Drawable getDrawable(int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public Drawable drawable(int id) {
            return getDrawable(id);
        }

        public float getDimension(int id) {
            return resources.getDimension(id);
        }

        /**
         * Unlike getDimension, this rounds to whole pixels.
         */
        public int getDimensionPixelSize(int id) {
            return resources.getDimensionPixelSize(id);
        }

        public Typeface getFont(int id) {
            return ResourcesCompat.getFont(context, id);
        }
    }
}

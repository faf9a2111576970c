package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ph.egypt.R;

public class ThemeOverlayWrapper {

    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    public static final int[] materialThemeOverlayAttrs = { R.attr.materialThemeOverlay };

    /**
     * Wraps the Context in a themed Context that applies the value of the "materialThemeOverlay"
     * attribute, unless no overlay is set or the Context already applies it.
     *
     * <p>If the attributes set "android:theme" or "theme", that style is applied on top of the
     * overlay.
     *
     * @param originalContext The base context.
     * @param attrs The {@link AttributeSet} to read the attributes from.
     * @param defStyleAttr The associated defStyleAttr.
     * @param defStyleRes The associated defStyleRes.
     * @return The wrapping Context, or the original one if nothing has to be applied.
     */
    public static Context wrapWithThemeOverlay(
            Context originalContext,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        // Reads only the overlay attribute, using the default style attribute and resource given.
        TypedArray a =
                originalContext.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        int materialThemeOverlay = a.getResourceId(0, 0);
        a.recycle();

        // Skips wrapping when this context already carries the same overlay, so nested views do
        // not stack it again.
        boolean alreadyApplied =
                originalContext instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) originalContext).a == materialThemeOverlay;

        if (materialThemeOverlay == 0 || alreadyApplied) {
            return originalContext;
        }

        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(originalContext, materialThemeOverlay);

        // android:theme is preferred; the app theme attribute is used only if the first is unset.
        TypedArray themeValue = originalContext.obtainStyledAttributes(attrs, themeAttrs);
        int originalOverlay = themeValue.getResourceId(0, 0);
        if (originalOverlay == 0) {
            originalOverlay = themeValue.getResourceId(1, 0);
        }
        themeValue.recycle();
        if (originalOverlay != 0) {
            // force=true lets the view's own theme override values from the overlay.
            wrappedContext.getTheme().applyStyle(originalOverlay, /* force= */ true);
        }

        return wrappedContext;
    }
}

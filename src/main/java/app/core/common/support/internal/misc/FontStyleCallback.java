/*
 * Declares abstract hooks that receive a typeface with a style flag, or an integer text size.
 */
package app.core.common.support.internal.misc;

import android.graphics.Typeface;

public abstract class FontStyleCallback {

    public abstract void applyTypeface(Typeface typeface, boolean style);

    public abstract void setTextSize(int newSize);
}

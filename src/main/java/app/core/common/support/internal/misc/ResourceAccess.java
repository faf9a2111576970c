/*
 * Single-method interface that returns a Drawable for an Android resource id.
 */
package app.core.common.support.internal.misc;

import android.graphics.drawable.Drawable;

/**
 * Reads drawables by resource id.
 */
public interface ResourceAccess {
    Drawable getDrawable(int id);
}

/*
 * Holds a tint color list and a blend mode, each with a flag for whether it was set.
 */
package app.core.common.support.internal.misc;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintSettings {
    public ColorStateList tintList;
    public boolean hasTint;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}

package app.core.common.support.internal.misc;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

/**
 * Helpers that build and check ColorStateList values using the state arrays declared here.
 * createSelectedColorStateList builds a two-entry list with stronger alpha.
 * hasEnabledInteractiveState tests a state set. validateColorStateList turns null into a
 * transparent list and warns about one color combination on older API levels.
 */
public class StateColorUtils {
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] HOVERED_FOCUSED_STATE = {16843623, 16842908};
    public static final int[] FOCUSED_STATE = {16842908};
    public static final int[] HOVERED_STATE = {16843623};
    public static final int[] SELECTED_PRESSED_STATE = {16842913, 16842919};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = {16842913, 16843623, 16842908};
    public static final int[] SELECTED_FOCUSED_STATE = {16842913, 16842908};
    public static final int[] SELECTED_HOVERED_STATE = {16842913, 16843623};
    public static final int[] SELECTED_STATE = {16842913};
    public static final int[] ENABLED_PRESSED_STATE = {16842910, 16842919};
    public static final String TAG = StateColorUtils.class.getSimpleName();

    public static ColorStateList createSelectedColorStateList(ColorStateList colorStateList) {
        // ColorStateList uses the first state set that matches, so SELECTED_STATE has to come
        // before StateSet.NOTHING, which matches any state; selected rows get the boosted
        // selected-pressed color, all others the boosted pressed color.
        return new ColorStateList(new int[][]{SELECTED_STATE, StateSet.NOTHING}, new int[]{getAlphaBoostedColor(colorStateList, SELECTED_PRESSED_STATE), getAlphaBoostedColor(colorStateList, PRESSED_STATE)});
    }

    public static int getAlphaBoostedColor(ColorStateList colorStateList, int[] iArr) {
        int i = 0;
        if (colorStateList != null) {
            i = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
        }
        // Example: alpha 64 becomes 128, while alpha 200 would become 400 and is capped at 255; a
        // null list gives color 0, whose alpha stays 0.
        return ColorHelper.setAlphaComponent(i, Math.min(Color.alpha(i) * 2, 255));
    }

    public static boolean hasEnabledInteractiveState(int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        // Each value is compared with the first entry of ENABLED_PRESSED_STATE and with the single
        // entries of FOCUSED_STATE, PRESSED_STATE and HOVERED_STATE; the result is true only when
        // the first and at least one of the others appear.
        for (int i : iArr) {
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z2 = true;
            }
        }
        return z && z2;
    }

    public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // The warning applies on API 27 and below when the default color is fully transparent
            // but the enabled-pressed color is not; the list is returned unchanged either way.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }
}

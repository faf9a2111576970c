package app.core.common.support.internal.misc;

import android.graphics.drawable.Drawable;

public abstract class CardShadowMath extends Drawable {

    public final static double cos45 = Math.cos(Math.toRadians(45));

    // Returns y, plus (1 - cos 45°) times x when addPadding is set.
    public static float offsetForShadow(float y, float x, boolean addPadding) {
        if (addPadding) {
            return (float) (y + (1 - cos45) * x);
        } else {
            return y;
        }
    }

    // Returns 1.5 times y, plus (1 - cos 45°) times x when addPlus is set.
    public static float sizeForShadow(float y, float x, boolean addPlus){
        if (addPlus) {
            return (float) (y * 1.5f + (1 - cos45) * x);
        } else {
            return y * 1.5f;
        }
    }
}

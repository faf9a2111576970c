/*
 * Animation helpers: mergeAnimators joins two optional animators, and MatrixEvaluator blends two
 * matrices entry by entry for a matrix-valued animation.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.os.Build;

public class AnimatorUtils {
    public static final boolean IS_SUPPORTED = true;

    public static final boolean IS_ENABLED = true;

    /**
     * True on API 28 and above; the value is fixed when the class loads.
     */
    public static final boolean IS_SDK_28_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    /**
     * A null argument returns the other one unchanged, so two nulls give null; only two non-null
     * animators get wrapped in an AnimatorSet that starts both together.
     */
    public static Animator mergeAnimators(Animator animator1, Animator animator2) {
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            return animatorSet;
        }
    }

    public static class MatrixEvaluator implements TypeEvaluator<Matrix> {
        public final float[] startValues = new float[9];
        public final float[] endValues = new float[9];
        public final Matrix tempMatrix = new Matrix();

        @Override
        public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(startValues);
            endValue.getValues(endValues);
            for (int i = 0; i < 9; i++) {
                float diff = endValues[i] - startValues[i];
                // Linear blend written back into endValues, which doubles as the output buffer:
                // start 0, end 8 and fraction 0.25 give 2.
                endValues[i] = startValues[i] + (fraction * diff);
            }
            tempMatrix.setValues(endValues);
            // Each call returns the same tempMatrix, so a result the caller keeps changes on the
            // next evaluate.
            return tempMatrix;
        }
    }
}

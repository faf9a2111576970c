/*
 * Reads propagation values that a transition stores under two keys in a TransitionState's values
 * map. getViewCenter returns element i of the stored center array, or -1 when the state or the
 * array is missing; i must be a valid index into that array. getViewVisibility returns the stored
 * visibility, or 8 when the state or the value is missing.
 */
package app.core.common.support.internal.misc;

public abstract class VisibilityPropagation extends TransitionDurationCalculator {
    public static final String[] PROPAGATION_KEYS = {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};

    public static int getViewCenter(TransitionState transitionValues, int i) {
        if (transitionValues == null) {
            return -1;
        }
        int[] center = (int[]) transitionValues.values.get("android:visibilityPropagation:center");
        if (center == null) {
            return -1;
        }
        return center[i];
    }

    public int getViewVisibility(TransitionState transitionValues) {
        Integer num;
        if (transitionValues == null || (num = (Integer) transitionValues.values.get("android:visibilityPropagation:visibility")) == null) {
            return 8;
        }
        return num.intValue();
    }
}

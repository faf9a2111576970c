/*
 * Linearly interpolates each element between two float arrays, writing into a supplied array when
 * one is given.
 */
package app.core.common.support.internal.misc;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between <code>float[]</code> values.
 */
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    public float[] reusableArray;

    public FloatArrayEvaluator(float[] reusableArray) {
        this.reusableArray = reusableArray;
    }

    @Override
    public float[] evaluate(float fraction, float[] startPoints, float[] endPoints) {
        float[] outPoints;
        // With a reusable array, the same object comes back on each call and is overwritten; its
        // length sets how many elements are computed.
        if(this.reusableArray == null) outPoints = new float[startPoints.length];
        else outPoints = this.reusableArray;

        for(int i=0; i<outPoints.length; i++) {
            // For example, start 0, end 10 and fraction 0.25 give 2.5.
            outPoints[i] = (endPoints[i] - startPoints[i]) * fraction + startPoints[i];
        }

        return outPoints;
    }
}

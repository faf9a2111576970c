/*
 * Holds a float buffer whose length is the product of a tensor's dimensions.
 */
package app.core.common.support.internal.misc;

public final class Tensor {
    public static final Companion Companion = new Companion(null);

    public int[] shape;

    public float[] data;

    public int size;


    /**
     * size is the product of every dimension, e.g. shape {2, 3, 4} gives 24 floats, and a single
     * dimension gives shape[0]. An empty shape throws UnsupportedOperationException, and a
     * negative product makes the array allocation throw.
     */
    public Tensor(final int[] shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");
        this.shape = shape;

        // Calculate size
        int index = 1;
        if (shape.length == 0) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
        }
        int result = shape[0];
        Intrinsics.checkNotNullParameter(shape, "<this>");

        int lastIndex = shape.length - 1;

        if ((index <= lastIndex)) {
            while(true) {
                result *= shape[index];
                if (index++ == lastIndex) {
                    break;
                }
            }
        }

        this.size = result;
        this.data = new float[size];
    }



    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}

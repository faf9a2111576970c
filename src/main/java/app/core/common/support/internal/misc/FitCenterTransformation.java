/*
 * Resizes a bitmap to fit the target width and height by delegating to the fit-center helper, and
 * identifies itself for cache keys by a fixed byte id.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Fit-center bitmap transformation.
 */
public class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The fixed id makes every instance contribute the same bytes to the cache-key digest.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Instances hold no state, so any two are equal; the constant hash keeps hashCode
        // consistent with that.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}

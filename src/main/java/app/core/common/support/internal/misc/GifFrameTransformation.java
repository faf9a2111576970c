/*
 * Applies a bitmap transformation to a GIF. It transforms the drawable's first frame, then
 * registers the wrapped transformation and the transformed frame with the drawable's frame loader.
 * Equality, hashing and the disk cache key all delegate to the wrapped transformation, so wrappers
 * around equal bitmap transformations behave the same for caching.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;

public class GifFrameTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GifFrameTransformation) {
            return this.bitmapTransformation.equals(((GifFrameTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    public GifFrameTransformation(Transformation<Bitmap> transformation) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.bitmapTransformation = transformation;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int i, int i2) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = ImageLoader.get(context).bitmapPool;
        // The first frame is wrapped as a pool-backed resource so that the bitmap transformation
        // can consume it.
        BitmapResource bitmapResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
        Resource transform = this.bitmapTransformation.transform(context, bitmapResource, i, i2);
        // If the transformation returned a different resource, the wrapped first frame is no
        // longer needed and is recycled. If it returned the same resource, recycling would free
        // the bitmap that is still in use.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        drawable.state.frameLoader.setFrameTransformation(this.bitmapTransformation, (Bitmap) transform.get());
        // The original GIF resource is returned unchanged; the transformation takes effect through
        // the frame loader, not through a new resource.
        return resource;
    }
}

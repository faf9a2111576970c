/*
 * Converts a drawable resource to bytes by dispatching on the drawable's runtime type. A
 * BitmapDrawable has its bitmap wrapped with the pool and passed to the bitmap transcoder. A
 * GifFrameDrawable's resource goes to the gif transcoder as it is, and any other drawable yields
 * null.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPoolStore bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifFrameDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPoolStore bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifFrameDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> a(Resource<Drawable> resource, DecodeOptions options) {
        Drawable toTranscode = resource.get();
        if (toTranscode instanceof BitmapDrawable) {
            return bitmapTranscoder.a(PooledBitmapResource.obtain(((BitmapDrawable) toTranscode).getBitmap(), bitmapPool), options);
        }
        else if (toTranscode instanceof GifFrameDrawable) {
            // The double cast only re-types the same resource object. It is valid because its
            // contents were just checked with instanceof.
            return gifTranscoder.a((Resource<GifFrameDrawable>) (Resource) resource, options);
        } else {
            // Callers must handle null for drawables that are neither bitmaps nor gif frames.
            return null;
        }
    }
}

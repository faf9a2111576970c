/*
 * Decodes "android.resource" URIs into bitmap resources. a accepts a model only when its scheme is
 * exactly "android.resource"; the model must be a Uri or the cast throws. b resolves the URI to a
 * drawable resource, then converts that drawable to a bitmap of the requested width and height
 * using the pool.
 */
package app.core.common.support.internal.misc;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public class UriResourceLoader implements ResourceDecoder {

    public final ResourceDrawableResolver resourceResolver;
    public final BitmapPoolStore bitmapPool;

    public UriResourceLoader(ResourceDrawableResolver resourceResolver, BitmapPoolStore bitmapPool) {
        this.resourceResolver = resourceResolver;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean a(Object model, DecodeOptions options) throws IOException {
        return "android.resource".equals(((Uri)model).getScheme());
    }

    @Override
    public Resource b(Object model, int width, int height, DecodeOptions options) throws IOException {
        Uri uri = (Uri)model;
        Resource resource = this.resourceResolver.decode(uri);
        // When the resolver finds nothing, null is returned before the pool is used.
        if (resource == null) {
            return null;
        }
        // The resolver's result must be a DrawableResourceEntry for this cast to succeed.
        Drawable drawable = (Drawable) ((DrawableResourceEntry) resource).get();
        return DrawableBitmapConverter.convert(this.bitmapPool, drawable, width, height);
    }
}

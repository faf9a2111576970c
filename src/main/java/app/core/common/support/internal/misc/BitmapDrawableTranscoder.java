/*
 * Converts a Bitmap resource into a BitmapDrawable resource by wrapping it together with the
 * Resources held here.
 */
package app.core.common.support.internal.misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options2 options) {
        // Options are ignored, and a null toTranscode gives null because wrap checks for it.
        return BitmapDrawableResource.wrap(resources, toTranscode);
    }
}

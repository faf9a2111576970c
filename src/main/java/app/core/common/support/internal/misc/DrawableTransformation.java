/*
 * Adapts a bitmap transformation so it can be applied to drawables. The drawable is drawn into a
 * pooled bitmap, transformed, and wrapped back as a bitmap drawable. Equality, hashing and the
 * disk cache key all come from the wrapped bitmap transformation alone, so isRequired plays no
 * part in them.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    public final boolean isRequired;

    public DrawableTransformation(Transformation<Bitmap> transformation, boolean isRequired) {
        this.bitmapTransformation = transformation;
        this.isRequired = isRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int width, int height) {
        BitmapPool bitmapPool = ImageLoader.get(context).bitmapPool;
        Drawable drawable = resource.get();
        Resource<Bitmap> convert = DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
        // A null conversion means the drawable could not be rendered as a bitmap. With isRequired
        // set this is an error; otherwise the input passes through untouched.
        if (convert == null) {
            if (this.isRequired) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }
        Resource<Bitmap> transform = this.bitmapTransformation.transform(context, convert, width, height);
        // If the transformation hands back the same resource, nothing changed. The intermediate
        // bitmap resource is recycled and the original drawable is returned instead of a rewrapped
        // one.
        if (transform.equals(convert)) {
            transform.recycle();
            return resource;
        }
        return (Resource<Drawable>) (Resource) BitmapDrawableResource.wrap(context.getResources(), transform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }
}

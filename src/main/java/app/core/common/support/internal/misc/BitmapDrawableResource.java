package app.core.common.support.internal.misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

/**
 * Exposes a Bitmap resource as a BitmapDrawable; size, recycling and initialization all pass
 * through to the wrapped bitmap resource.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
    public final android.content.res.Resources resources;
    public final Resource<Bitmap> bitmapResource;

    /**
     * Returns a new {@link BitmapDrawableResource} that wraps the given {@link Resource}
     * containing an {@link Bitmap} or null if the given {@link Resource} is null.
     *
     * @param resources        Resources for loading {@link BitmapDrawable}.
     * @param bitmapDrawableResource The {@link Resource} containing the {@link Bitmap}.
     */
    public static Resource<BitmapDrawable> wrap(Resources resources, Resource<Bitmap> bitmapDrawableResource) {
        // A null input yields null instead of a wrapper around nothing.
        if (bitmapDrawableResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapDrawableResource);
    }

    public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
        this.resources = Objects.requireNonNull(resources, "Argument must not be null");
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Creates a new drawable on every call, all sharing the same underlying bitmap.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        // Only initializes the wrapped resource when it supports initialization; otherwise this
        // does nothing.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }
}

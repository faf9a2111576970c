/*
 * Wraps a bitmap decoder so it yields BitmapDrawable resources. handles defers to the wrapped
 * decoder. decode runs the wrapped decoder with the same data, sizes and options, then wraps the
 * resulting bitmap resource with the held Resources.
 */
package app.core.common.support.internal.misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.util.Objects;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
    public final Resources resources;

    @Override
    public boolean handles(DataType datatype, Options options) throws IOException {
        return this.bitmapDecoder.handles(datatype, options);
    }

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
        // Resources must not be null, while the wrapped decoder is stored without any check.
        this.resources = (Resources) Objects.requireNonNull(resources, "Argument must not be null");
        this.bitmapDecoder = decoder;
    }

    @Override
    public Resource<BitmapDrawable> decode(DataType datatype, int i, int i2, Options options) throws IOException {
        return BitmapDrawableResource.wrap(this.resources, this.bitmapDecoder.decode(datatype, i, i2, options));
    }
}

/*
 * Wraps a Bitmap that is already decoded as a DecodedResource, doing no decoding work. decode
 * ignores the requested width and height.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder implements DataDecoder {
    @Override
    public boolean handles(Object o, Options2 options) throws IOException {
        Bitmap bitmap = (Bitmap) o;
        return true;
    }

    @Override
    public DecodedResource decode(Object o, int i, int i2, Options2 options) throws IOException {
        Bitmap bitmap = (Bitmap) o;
        return new BitmapResource(bitmap);
    }

    /**
     * Resource holder whose size comes from SizeUtil's byte count for the wrapped bitmap.
     */
    public static final class BitmapResource implements DecodedResource {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap2) {
            this.bitmap = bitmap2;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Object get() {
            return this.bitmap;
        }

        @Override
        public int getSize() {
            return SizeUtil.getBitmapByteSize(this.bitmap);
        }

        /**
         * Empty, so recycling the resource leaves the bitmap itself untouched.
         */
        @Override
        public void recycle() {
        }
    }
}

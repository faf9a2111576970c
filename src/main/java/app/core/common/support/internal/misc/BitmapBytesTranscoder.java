/*
 * Turns a bitmap resource into a byte-array resource. It compresses the bitmap as JPEG at quality
 * 100 into an in-memory stream and recycles the source resource. It then wraps the collected bytes
 * in a new resource.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap,byte[]> {


    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;
    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options2 options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(format, quality, stream);
        // The source is recycled only after compress has written every byte into the stream. The
        // returned bytes therefore do not depend on the bitmap resource any more.
        resource.recycle();
        return new BytesResource(stream.toByteArray());

    }
}

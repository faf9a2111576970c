/*
 * Decodes an image from an InputStream by reading the whole stream into a byte array, copying it
 * into a direct ByteBuffer and passing an ImageDecoder source built on that buffer to the wrapped
 * decoder. A 16384-byte read buffer is borrowed from a shared slot and put back once reading ends.
 */
package app.core.common.support.internal.misc;

import android.graphics.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An image decoder to load images from InputStreams.
 * This just wraps around {@link ImageDecoderWrapper}, which takes in
 * {@link ImageDecoder.Source} as its input.
 *
 * @see ImageDecoderWrapper
 */
public final class InputStreamImageDecoder implements ResourceDecoder {
    public final ImageDecoderWrapper decoder = new ImageDecoderWrapper();

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Claims every source; decode then casts the source to InputStream.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
                final InputStream stream = (InputStream) source;
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
                final AtomicReference<byte[]> ref = BufferPool.bufferRef;
                // getAndSet(null) gives this call sole use of the pooled buffer; a concurrent
                // decode finds null and allocates its own array.
                byte[] buffer = ref.getAndSet(null);
                if (buffer == null)
                    buffer = new byte[16384];
                int n;
                while ((n = stream.read(buffer)) >= 0)
                    outputStream.write(buffer, 0, n);
                ref.set(buffer);
                final byte[] bytes = outputStream.toByteArray();
                final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length).put(bytes);
                // put() leaves the position at the end, so it is reset to 0 for the decoder to
                // read all the bytes.
                byteBuffer.position(0);
                final ImageDecoder.Source decoderSource = ImageDecoder.createSource(byteBuffer);
                return decoder.decode(decoderSource, width, height, options);
    }
}

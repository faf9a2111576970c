/*
 * Decodes an image held in a ByteBuffer: the buffer is wrapped as a stream and passed, with the
 * requested size and options, to the downsampler given at construction, which produces the result.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferDecoder implements SourceDecoder {
    public final BitmapDownsampler downsampler;

    public ByteBufferDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        // The cast throws ClassCastException for any other source type, and a null downsampler
        // fails on the next line; otherwise every source is accepted.
        ByteBuffer byteBuffer = (ByteBuffer) source;
        Objects.requireNonNull(this.downsampler);
        return true;
    }

    @Override
    public DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        return this.downsampler.decode(new ByteBufferHelper.BufferStream(byteBuffer), width, height, options, BitmapDownsampler.NO_CALLBACKS);
    }
}

/*
 * Declares a writable byte sink that is also a ByteSource and a WritableByteChannel, with access
 * to its SinkBuffer. Most write methods return the sink, so calls can be chained, such as
 * writeUtf8(s).writeByte(10).emit().
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface ByteSink extends ByteSource, WritableByteChannel {
    SinkBuffer buffer();

    ByteSink write(ByteString byteString) throws IOException;

    ByteSink writeUtf8(String str) throws IOException;

    /**
     * The third argument is an end index, while in write(byte[], int, int) it is a byte count.
     */
    ByteSink writeUtf8(String str, int start, int end) throws IOException;

    ByteSink write(byte[] data) throws IOException;

    @Override
    void flush() throws IOException;

    long writeAll(ReadableSource source) throws IOException;

    ByteSink write(byte[] data, int offset, int byteCount) throws IOException;

    ByteSink emitCompleteSegments() throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeDecimalLong(long value) throws IOException;

    ByteSink writeHexadecimalUnsignedLong(long value) throws IOException;

    ByteSink emit() throws IOException;
}

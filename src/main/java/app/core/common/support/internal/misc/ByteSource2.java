/*
 * Declares the reading side of a byte stream that is both an okio-style Source and a java.nio
 * ReadableByteChannel, so one object can serve either kind of reader. Its methods cover
 * fixed-width number reads, bulk reads into arrays, a Buffer or strings, skipping and length
 * checks, and searches and comparisons against okio ByteString values. Every reading or searching
 * method declares IOException; inputStream(), buffer() and peek() do not.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface ByteSource2  extends Source, ReadableByteChannel {
    InputStream inputStream();

    int readInt() throws IOException;

    /**
     * Marked deprecated, so compilers warn at each call site.
     */
    @Deprecated Buffer buffer();

    void skip(long byteCount) throws IOException;

    byte readByte() throws IOException;

    long indexOf(byte areaByte) throws IOException;

    long bufferSize() throws IOException;

    int readIntLe() throws IOException;

    short readShortLe() throws IOException;

    void readFully(byte[] sink) throws IOException;

    void readInto(Buffer sink, long byteCount) throws IOException;

    long exhaustedCount() throws IOException;

    short readShort() throws IOException;

    long readLong() throws IOException;

    int select(Options options) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte[] readAllBytes() throws IOException;

    String readUtf8() throws IOException;

    long indexOfElement(ByteString targets) throws IOException;

    long indexOfBytes(ByteString bytes) throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    String readUtf8Line(long newline) throws IOException;

    long selectBytes(ByteSource byteSource) throws IOException;

    Buffer peek();

    boolean exhausted() throws IOException;

    boolean rangeEquals(long offset, ByteString oldBytes) throws IOException;

    String readString(Charset charset) throws IOException;

}

/*
 * Base decoder for protobuf-style input with three backings: a byte-array slice, an InputStream
 * with its own buffer, and a ByteBuffer addressed by raw memory positions. The shared fields
 * default to a recursion limit of 100 and an unlimited size limit. Only the array decoder keeps
 * limit bookkeeping here. pushLimit narrows currentLimit and calls recomputeBufferSizeAfterLimit,
 * which hides any bytes past that limit by shrinking bufferSize.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class CodedInput {
    public int recursionLimit = 100;
    public int sizeLimit = Integer.MAX_VALUE;

    public CodedInput(DecoderToken decoderToken) {
    }

    /**
     * Builds an array decoder over buf[off, off+len) and limits it to len bytes. An invalid
     * length, such as a negative len, surfaces as IllegalArgumentException instead of the checked
     * protobuf exception.
     */
    public static CodedInput newInstance(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        ArrayDecoder result = new ArrayDecoder(buf, off, len, bufferIsImmutable, (DecoderToken) null);
        try {
            result.pushLimit(len);
            return result;
        } catch (InvalidProtocolBufferException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static final class ArrayDecoder extends CodedInput {
        public final byte[] buffer;
        public int bufferSize;
        public final boolean bufferIsImmutable;
        public int bufferSizeAfterLimit;
        public int bufferStart;
        public int currentLimit = Integer.MAX_VALUE;
        public int currentPosition;

        public ArrayDecoder(byte[] buffer, int offset, int len, boolean bufferIsImmutable, DecoderToken decoderToken) {
            super((DecoderToken) null);
            this.buffer = buffer;
            // bufferSize is an absolute end index into buffer, not a count. For example, offset 5
            // and len 10 give 15.
            this.bufferSize = offset + len;
            this.currentPosition = offset;
            this.bufferStart = offset;
            this.bufferIsImmutable = bufferIsImmutable;
        }

        /**
         * Returns how many bytes have been consumed since bufferStart. A fresh decoder returns 0.
         */
        public int getBytesUntilLimit() {
            return this.currentPosition - this.bufferStart;
        }

        /**
         * Turns a relative byte limit into one measured from bufferStart and returns the previous
         * limit. A negative limit throws negativeSize. A limit beyond the current one throws
         * truncatedMessage. Example: a fresh decoder with pushLimit(10) sets currentLimit to 10
         * and returns Integer.MAX_VALUE.
         */
        public int pushLimit(int byteLimit) throws InvalidProtocolBufferException {
            if (byteLimit >= 0) {
                int absoluteLimit = getBytesUntilLimit() + byteLimit;
                int i = this.currentLimit;
                if (absoluteLimit <= i) {
                    this.currentLimit = absoluteLimit;
                    recomputeBufferSizeAfterLimit();
                    return i;
                }
                throw InvalidProtocolBufferException.truncatedMessage();
            }
            throw InvalidProtocolBufferException.negativeSize();
        }

        public final void recomputeBufferSizeAfterLimit() {
            // First adds back any bytes hidden by the previous limit, restoring the real end
            // index, before measuring against the new limit.
            int currentBytesRemaining = this.bufferSize + this.bufferSizeAfterLimit;
            this.bufferSize = currentBytesRemaining;
            int currentAbsoluteBytesRemaining = currentBytesRemaining - this.bufferStart;
            int i = this.currentLimit;
            if (currentAbsoluteBytesRemaining > i) {
                // Bytes past the limit are moved into bufferSizeAfterLimit. Example: offset 5, len
                // 10, limit 4 gives a restored end of 15 and 10 bytes from the start. Because 10 >
                // 4, 6 bytes are hidden and bufferSize becomes 9.
                this.bufferSizeAfterLimit = currentAbsoluteBytesRemaining - i;
                this.bufferSize -= this.bufferSizeAfterLimit;
                return;
            }
            this.bufferSizeAfterLimit = 0;
        }
    }

    public static final class StreamDecoder extends CodedInput {
        public int currentLimit = Integer.MAX_VALUE;
        public final byte[] buffer;
        public int bufferLength = 0;
        public int bufferPos = 0;
        public final InputStream input;
        public int totalRead = 0;

        public StreamDecoder(InputStream input, int bufferSize, DecoderToken decoderToken) {
            super((DecoderToken) null);
            Charset charset = ProtoInternal.CHARSET;
            this.input = input;
            // The read buffer is allocated once at the requested size. Its length and position
            // counters start at zero.
            this.buffer = new byte[bufferSize];
        }
    }

    public static final class ByteBufferDecoder extends CodedInput {
        public final long baseAddress;
        public final ByteBuffer buffer;
        public long bufferStart;
        public final boolean bufferIsImmutable;
        public long currentPosition;
        public int currentLimit = Integer.MAX_VALUE;
        public long limitAddress;

        public ByteBufferDecoder(ByteBuffer buffer, boolean bufferIsImmutable, DecoderToken decoderToken) {
            super((DecoderToken) null);
            this.buffer = buffer;
            // Positions are kept as absolute addresses derived from the address MemoryUtil reports
            // for the buffer.
            this.baseAddress = MemoryUtil.addressOf(buffer);
            // The end address is the base address plus the buffer's limit, and reading starts at
            // the base address plus its position.
            this.limitAddress = ((long) buffer.limit()) + this.baseAddress;
            this.bufferStart = ((long) buffer.position()) + this.baseAddress;
            this.currentPosition = this.bufferStart;
            this.bufferIsImmutable = bufferIsImmutable;
        }
    }
}

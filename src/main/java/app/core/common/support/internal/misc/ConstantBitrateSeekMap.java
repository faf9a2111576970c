/*
 * Converts between playback time and byte position for a stream treated as having a constant
 * bitrate, so seeking is plain arithmetic. The constructor derives the data size and duration
 * once. getSeekPoints turns a time into a block-aligned byte offset, and getTimeUs turns an offset
 * back into a time, both through computeDurationUs.
 */
package app.core.common.support.internal.misc;

public class ConstantBitrateSeekMap implements SeekMap {
    public final long contentLength;
    public final long startOffset;
    public final int blockSize;
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;

    public ConstantBitrateSeekMap(long contentLength, long startOffset, int bitrate, int blockSize) {
        this.contentLength = contentLength;
        this.startOffset = startOffset;
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        // An unknown content length (-1) leaves the data size and duration at fixed sentinel
        // values, which makes isSeekable return false.
        if (contentLength == -1) {
            this.dataSize = -1L;
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = contentLength - startOffset;
            this.durationUs = computeDurationUs(contentLength, startOffset, bitrate);
        }
    }

    public static long computeDurationUs(long dataSize, long startOffset, int bitrate) {
        // Bitrate is in bits per second: 1,000,000 bytes past the offset at 128000 gives 1,000,000
        // × 8 × 1,000,000 / 128000 = 62,500,000 µs. Positions before the offset give 0, and a zero
        // bitrate throws ArithmeticException.
        return Math.max(0L, dataSize - startOffset) * 8 * 1000000 / bitrate;
    }

    public long getTimeUs(long position) {
        return computeDurationUs(position, this.startOffset, this.bitrate);
    }

    @Override
    public boolean isSeekable() {
        return this.dataSize != -1;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (this.dataSize == -1) {
            return new SeekMap.SeekPoints(new SeekPoint(0L, this.startOffset));
        }
        long targetBytes = (((long) this.bitrate) * timeUs) / 8000000;
        long blockBytes = this.blockSize;
        // At 128000 bits/s and 1,000,000 µs the target is 16000 bytes. With 417-byte blocks it
        // rounds down to 15846, with 0 and the start of the last whole block passed as bounds.
        long clampedBytes = Searches.clamp((targetBytes / blockBytes) * blockBytes, 0, this.dataSize - blockBytes);
        long seekPosition = this.startOffset + clampedBytes;
        long seekTimeUs = getTimeUs(seekPosition);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        if (seekTimeUs < timeUs) {
            int size = this.blockSize;
            if (seekPosition + size < this.contentLength) {
                long nextPosition = seekPosition + size;
                return new SeekMap.SeekPoints(seekPoint, new SeekPoint(getTimeUs(nextPosition), nextPosition));
            }
        }
        return new SeekMap.SeekPoints(seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}

/*
 * Keeps the shared state of a reader that turns a packet stream into timed samples: the sample
 * rate, the start, current and target positions, a setup record (format and seeker), and a state
 * number set by reset. Subclasses supply the packet length and header parsing through
 * getPacketLength and readHeaders. toTimeUs and toSamples convert between sample counts and
 * microseconds; at a sample rate of 48000, 96000 samples give 2,000,000 µs.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public abstract class PacketStreamReader {
    public rg2 output;
    public jg2 track;
    public yh2 seeker;
    public long startPosition;
    public long currentPosition;
    public long targetPosition;
    public int state;
    public int sampleRate;
    public SetupInfo setupInfo;
    public long pendingLength;
    public boolean seekMapSet;
    public boolean formatSet;
    public final wh2 packetReader = new wh2();

    // Converts a count at the stream's sample rate into microseconds.
    public long toTimeUs(long samples) {
        // sampleRate must be set to a non-zero value first, or this divides by zero; multiplying
        // before dividing keeps the fraction that integer division would drop.
        return samples * 1000000L / sampleRate;
    }

    // Converts microseconds into a count at the stream's sample rate.
    public long toSamples(long timeUs) {
        return sampleRate * timeUs / 1000000L;
    }

    public void setTargetPosition(long targetPosition) {
        this.targetPosition = targetPosition;
    }

    /**
     * A full reset replaces the setup record and rewinds to position 0 with state 0; a partial
     * reset keeps the setup and sets state 1. Both reset the start position to -1 and the target
     * to 0.
     */
    public void reset(boolean full) {
        if (full) {
            setupInfo = new SetupInfo();
            currentPosition = 0L;
            state = 0;
        } else {
            state = 1;
        }
        startPosition = -1L;
        targetPosition = 0L;
    }

    public abstract long getPacketLength(np2 packet);

    public abstract boolean readHeaders(np2 packet, long position, SetupInfo setupInfo) throws IOException, InterruptedException;

    /**
     * Its a method returns -1 and its e method returns 0 for every input, and d gives the same
     * fixed pg2.b each time.
     */
    public static final class UnseekableSeeker implements yh2 {
        @Override
        public pg2 d() {
            return new pg2.b(-9223372036854775807L, 0L);
        }

        @Override
        public long a(fg2 input) throws IOException, InterruptedException {
            return -1L;
        }

        @Override
        public long e(long timeUs) {
            return 0L;
        }
    }

    public static class SetupInfo {
        public Format format;
        public yh2 seeker;
    }
}

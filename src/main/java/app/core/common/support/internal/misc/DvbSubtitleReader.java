/*
 * Feeds DVB subtitle payloads to one track output per descriptor. attachTrack creates and formats
 * the outputs. seekTo with true starts a sample and arms two sync checks, which the first
 * non-empty packet must pass: its first byte must be 0x20 and its next byte 0x00. Those bytes are
 * consumed, and the rest of that packet and of every later packet is copied to all outputs. finish
 * writes one sample's metadata with the recorded start time and total size. A failed check or a
 * reset stops collection until the next start.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ParserListener {
    public final TrackOutput[] outputs;
    public final List<DvbSubtitleData.Descriptor> descriptors;

    public DvbSubtitleReader(List<DvbSubtitleData.Descriptor> stream) {
        this.descriptors = stream;
        this.outputs = new TrackOutput[stream.size()];
    }

    public boolean started;
    public long startTimeUs;
    public int bytesWritten, remainingSamples;

    /**
     * Reads and consumes one byte, and a mismatch with size clears started. An empty buffer
     * returns false before any read or decrement, so the same check runs again on the next packet.
     */
    public final boolean checkSync(ParsableByteBuffer buffer, int size) {
        if (buffer.bytesLeft() == 0) {
            return false;
        }
        if (buffer.readUnsignedByte() != size) {
            started = false;
        }
        remainingSamples--;
        return started;
    }

    @Override
    public final void attachTrack(ExtractorOutput sink, DvbSubtitleData.Header header) {
        for (int i = 0; i < outputs.length; i++) {
            DvbSubtitleData.Descriptor descriptor = descriptors.get(i);
            header.parse();
            // Each descriptor gets its own track from the header's pid. The track is formatted
            // with that descriptor's language and with its data as the single initialization
            // entry.
            TrackOutput output = sink.track(header.getPid(), 3);
            output.format(Format.f(header.getId(),
                    "application/dvbsubs", null, -1, 0,
                    Collections.singletonList(descriptor.data),
                    descriptor.language, null));
            outputs[i] = output;
        }
    }

    @Override
    public final void seekTo(long timeUs, boolean allowNonKeyframe) {
        // A call with false leaves every field untouched.
        if (allowNonKeyframe) {
            started = true;
            startTimeUs = timeUs;
            bytesWritten = 0;
            remainingSamples = 2;
        }
    }

    @Override
    public final void reset() {
        started = false;
    }

    @Override
    public final void handleHeader(ParsableByteBuffer packet) {
        if (started) {
            if (remainingSamples == 2 && !checkSync(packet, 0x20)) {
                return;
            }
            if (remainingSamples == 1 && !checkSync(packet, 0x00)) {
                return;
            }
            // The offset is read after the sync bytes were consumed, so those bytes are never
            // written. Rewinding to the offset before each output gives every output the same
            // bytes.
            int offset = packet.position;
            int length = packet.bytesLeft();
            for (TrackOutput output : outputs) {
                packet.setPosition(offset);
                output.sampleData(packet, length);
            }
            bytesWritten += length;
        }
    }

    @Override
    public final void finish() {
        if (started) {
            for (TrackOutput output : outputs) {
                // bytesWritten sums every packet since the start. For example, packets of 40 and
                // 60 bytes produce one sample of size 100.
                output.sampleMetadata(startTimeUs, 1, bytesWritten, 0, null);
            }
            started = false;
        }
    }
}

/*
 * Writes SCTE-35 data into an extractor track and defers the timestamped format until the
 * timestamp adjuster knows the first sample timestamp. init must run before consume, since consume
 * uses the adjuster and track output that init stores.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;

/** Outputs SCTE-35 samples. */
public final class Scte35Track implements TrackOutputProvider {

    public TimestampAdjuster timestampAdjuster;
    public TrackOutput trackOutput;
    /**
     * Set once the format carrying the first sample timestamp has been written, so that format is
     * written only once per instance.
     */
    public boolean formatWritten;

    @Override
    public void init(
            TimestampAdjuster timestampAdjuster,
            ExtractorOutput extractorOutput,
            SegmentParser.IdGenerator idGenerator) {
        this.timestampAdjuster = timestampAdjuster;
        // A new id is generated before the numeric id is read, so each init registers its own
        // track.
        idGenerator.generateNewId2();
        trackOutput = extractorOutput.track(idGenerator.getNumericId(), 4);
        trackOutput.format(
                Format.h(
                        idGenerator.getId(),
                        "application/x-scte35",
                        null,
                        -1,
                        null));
    }

    @Override
    public void consume(ParsableBytes sampleData) {
        if (!formatWritten) {
            // The value -9223372036854775807L (Long.MIN_VALUE + 1) is the unknown-time marker
            // here; until it changes, consume returns without reading sampleData.
            if (timestampAdjuster.getFirstSampleTimestampUs() == -9223372036854775807L) {
                // If the first sample timestamp is unknown, we cannot build the format.
                return;
            }
            Format format =
                    Format.g(
                            null,
                            "application/x-scte35",
                            timestampAdjuster.getFirstSampleTimestampUs());
            trackOutput.format(format);
            formatWritten = true;
        }
        // The whole remaining buffer is passed on as one sample.
        int size = sampleData.bytesLeft();
        trackOutput.sampleMetadata(sampleData, size);
        long timeUs;
        // Time is the offset plus the last sample timestamp when one exists, for example 1000 +
        // 5000 = 6000 microseconds. Otherwise the first sample timestamp is used, with
        // Long.MAX_VALUE mapped to the unknown marker.
        if (timestampAdjuster.lastSampleTimestampUs != -9223372036854775807L) {
            timeUs = timestampAdjuster.timestampOffsetUs + timestampAdjuster.lastSampleTimestampUs;
        } else {
            timeUs = timestampAdjuster.firstSampleTimestampUs;
            if (timeUs == Long.MAX_VALUE) {
                timeUs = -9223372036854775807L;
            }
        }
        trackOutput.outputSample(
                timeUs,
                1,
                size,
                0,
                null);
    }
}

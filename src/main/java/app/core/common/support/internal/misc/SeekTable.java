/*
 * Seek map built from parallel arrays of byte positions and times in microseconds; it always
 * reports itself seekable.
 */
package app.core.common.support.internal.misc;

public final class SeekTable implements StreamExtractor.Seeker {

    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;

    public SeekTable(long[] positions, long[] timesUs, long durationUs) {
        this.positions = positions;
        this.timesUs = timesUs;
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getOffsetForTime(long t) {
        // The index found in timesUs is used in positions, so both arrays must have the same
        // length and order.
        return positions[Searches.binarySearchFloor(timesUs, t, true, true)];
    }

    @Override
    public SeekMapping.SeekPoints getSeekPoints(long timeUs) {
        int targetSampleIndex = Searches.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint earlierSeekPoint = new SeekPoint(positions[targetSampleIndex],
                timesUs[targetSampleIndex]);
        // One point is returned when the found entry is at or after the target, or is the last
        // entry; otherwise the next entry is added. E.g. if the search gives index 1 for 1500 in
        // {0, 1000, 2000}, 1000 is before 1500 and 1 is not the last index, so points at 1000 and
        // 2000 are returned.
        if (timesUs[targetSampleIndex] >= timeUs || targetSampleIndex == positions.length - 1) {
            return new SeekMapping.SeekPoints(earlierSeekPoint);
        }
        SeekPoint laterSeekPoint =
                new SeekPoint(
                        positions[targetSampleIndex + 1],
                        timesUs[targetSampleIndex + 1]);
        return new SeekMapping.SeekPoints(earlierSeekPoint, laterSeekPoint);
    }
}

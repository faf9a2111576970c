/*
 * For a time in microseconds, finds which index in timesUs or which segment applies, with
 * segments[i] belonging to timesUs[i]. indexOf and getSegments search timesUs and turn
 * out-of-range results into -1 or an empty list. getTimeUs returns the stored time for a checked
 * index.
 */
package app.core.common.support.internal.misc;

import java.util.Collections;
import java.util.List;

/**
 * {@link SeekMap2} over segments, each starting at the time at the same index.
 */
public final class SegmentTimeline implements SeekMap2 {

  public final StyledTextLayout[] segments;
  public final long[] timesUs;

  public SegmentTimeline(StyledTextLayout[] segments, long[] timesUs) {
    this.segments = segments;
    this.timesUs = timesUs;
  }

  @Override
  public int indexOf(long timeUs) {
    int chunkIndex = Searches.floorIndex(timesUs, timeUs, false, false);
    // A search result equal to the array length maps to -1 rather than an index past the end.
    return chunkIndex < timesUs.length ? chunkIndex : -1;
  }

  @Override
  public long getTimeUs(int chunkIndex) {
    // Together with the next check, this rejects any index outside 0 to length minus 1.
    Checks.checkArgument(chunkIndex >= 0);
    Checks.checkArgument(chunkIndex < timesUs.length);
    return timesUs[chunkIndex];
  }

  @Override
  public List<StyledTextLayout> getSegments(long timeUs) {
    int chunkIndex = Searches.ceilIndex(timesUs, timeUs, true, false);
    // A -1 from the search, or a null slot at the found index, gives an empty list instead of a
    // one-element list.
    if (chunkIndex != -1 && segments[chunkIndex] != null) {
      return Collections.singletonList(segments[chunkIndex]);
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public int size() {
    // The count comes from timesUs, not from segments.
    return timesUs.length;
  }
}

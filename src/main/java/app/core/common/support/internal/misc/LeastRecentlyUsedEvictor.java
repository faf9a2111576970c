/*
 * Keeps cache spans ordered by last touch time. Whenever a span is added, it asks the cache to
 * remove the oldest spans until the tracked size fits the byte budget. A touch is handled as
 * removing the old span and then adding the new one, which moves it to the newest end of the
 * order.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * Evicts least recently used {@link CacheSpan}s.
 */
public final class LeastRecentlyUsedEvictor implements CacheEvictor, Comparator<CacheSpan> {

  public final TreeSet<CacheSpan> spans;

  public long currentSize;

  private final long maxBytes;

  public LeastRecentlyUsedEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
    spans = new TreeSet<>(this);
  }

  @Override
  public void onSpanAdded(Cache cache, CacheSpan span) {
    spans.add(span);
    currentSize += span.length;
    // A required space of zero means only the spans already counted must fit.
    evictToFit(cache, /* requiredSpace= */ 0);
  }

  @Override
  public void onSpanRemoved(Cache cache, CacheSpan span) {
    spans.remove(span);
    currentSize -= span.length;
  }

  @Override
  public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    onSpanRemoved(cache, oldSpan);
    onSpanAdded(cache, newSpan);
  }

  @Override
  public int compare(CacheSpan first, CacheSpan second) {
    long lastTouchTimestampDelta = first.lastTouchTimestamp - second.lastTouchTimestamp;
    // Ties on timestamp fall back to the spans' own ordering. Without this, the TreeSet would
    // treat two equally old spans as duplicates and keep only one of them.
    return lastTouchTimestampDelta == 0 ? first.compareTo(second)
        : first.lastTouchTimestamp < second.lastTouchTimestamp ? -1 : 1;
  }

  public final void evictToFit(Cache cache, long requiredSpace) {
    // The byte budget given to the constructor.
    long maxBytes = this.maxBytes;

    while (currentSize + requiredSpace > maxBytes && !spans.isEmpty()) {
      try {
        cache.f(spans.first());
      } catch (Cache.CacheException e) {
        // Ignored.
      }
    }
  }
}

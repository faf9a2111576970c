/*
 * Implements ExoPlayer's DataSink.Factory, so a cache data source can ask for a new CacheDataSink
 * for each write, all sharing one cache and one fragment size.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

/**
 * Makes the sinks that write downloaded video into the cache, in fragments of fragmentSize bytes.
 */
public final class CacheSinkFactory implements DataSink.Factory {
    public final Cache cache;
    public final long fragmentSize;

    public CacheSinkFactory(Cache cache, long fragmentSize) {
        this.cache = cache;
        this.fragmentSize = fragmentSize;
    }

    @Override
    public DataSink createDataSink() {
        // Each call builds a fresh sink over the same cache. fragmentSize caps how large one
        // cached file grows before a new file starts.
        return new CacheDataSink(cache, fragmentSize);
    }
}

/*
 * Builds ExoPlayer CacheDataSource instances over one shared Cache. Cached spans are read through
 * a FileDataSource, anything else comes from the upstream factory's source, and fetched data is
 * written back into the cache through a CacheDataSink.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

public final class CacheDataSourceFactory implements DataSource.Factory {

  public final Cache cache;
  public final DataSource.Factory upstreamFactory;
  public final DataSource.Factory cacheReadDataSourceFactory;
  public final DataSink.Factory cacheWriteDataSinkFactory;

  public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.cacheReadDataSourceFactory = new FileDataSource.Factory();
    this.cacheWriteDataSinkFactory = new CacheSinkFactory(cache, 2_097_152L);
  }

  @Override
  public DataSource createDataSource() {
    // Each call creates fresh upstream and file sources. The sink takes its cache and fragmentSize
    // from the CacheSinkFactory built in the constructor and gets a 20480-byte buffer. Flags 0 and
    // a null event listener keep CacheDataSource's default behaviour.
    return new CacheDataSource(cache, upstreamFactory.createDataSource(),
        cacheReadDataSourceFactory.createDataSource(),
        cacheWriteDataSinkFactory != null ? new CacheDataSink(
            ((CacheSinkFactory) cacheWriteDataSinkFactory).cache,
            ((CacheSinkFactory) cacheWriteDataSinkFactory).fragmentSize, 20480) : null, 0, null);
  }
}

package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

public final class CacheDataSourceFactory implements DataSource2.DataSourceFactory {

  public final Cache cache;
  public final DataSource2.DataSourceFactory upstreamFactory;
  public final DataSource2.DataSourceFactory cacheReadDataSourceFactory;
  public final DataSink2.DataSinkFactory cacheWriteDataSinkFactory;

  public CacheDataSourceFactory(Cache cache, DataSource2.DataSourceFactory upstreamFactory) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.cacheReadDataSourceFactory = new DefaultDataSourceFactory();
    // Cache writes are split into fragments of 2,097,152 bytes (2 MiB); a CacheDataSink is built
    // per created source using this size.
    this.cacheWriteDataSinkFactory = new CacheSinkFactory(cache, 2_097_152L);
  }

  @Override
  public DataSource2 createDataSource() {
    // The 20480 passed to CacheDataSink is its write buffer size in bytes; flags are 0 and no
    // event listener is attached.
    return new CacheDataSource(cache, upstreamFactory.createDataSource(),
        cacheReadDataSourceFactory.createDataSource(),
        cacheWriteDataSinkFactory != null ? new CacheDataSink(
            ((CacheSinkFactory) cacheWriteDataSinkFactory).cache,
            ((CacheSinkFactory) cacheWriteDataSinkFactory).fragmentSize, 20480) : null, 0, null);
  }
}

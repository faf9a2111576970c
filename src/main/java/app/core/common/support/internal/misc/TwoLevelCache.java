/*
 * Concurrent map of concurrent maps: an outer string key selects an inner string-keyed entry map.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.ConcurrentHashMap;

public final class TwoLevelCache {
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, CacheEntry>> nestedCache = new ConcurrentHashMap<>();
}

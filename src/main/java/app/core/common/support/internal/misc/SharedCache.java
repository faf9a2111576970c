/*
 * Process-wide concurrent map of cache entries keyed by string; null keys and null values are
 * rejected.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SharedCache {

    public static final ConcurrentMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

}

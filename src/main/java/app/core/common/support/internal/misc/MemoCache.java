package app.core.common.support.internal.misc;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches values per key. Subclasses override {@code create()} to define how a missing value is
 * created; {@code get()} handles lookup, creation and storing under a lock.
 */
@KeepForSdk
public abstract class MemoCache<K, V> {

  /**
   * Plain HashMap, so every access goes through the lock in get().
   */
  private final Map<K, V> cache = new HashMap<>();

  /**
   * Returns the cached value for the key, creating and storing it first if there is none.
   *
   * @param key used to retrieve the value that has been stored in the cache.
   * @return the value for the input key.
   */
  @KeepForSdk
  @RecentlyNonNull
  public V get(@RecentlyNonNull K key) {
    synchronized (cache) {
      // containsKey is used instead of a null check so a stored null value is returned without
      // calling create again.
      if (cache.containsKey(key)) {
        return cache.get(key);
      }
      // create runs while the lock is held, so it is called at most once per key but blocks other
      // lookups meanwhile.
      V view = create(key);
      cache.put(key, view);
      return view;
    }
  }

  /**
   * Defines how a value is created.
   *
   * @param key the key for which a value should be created.
   * @return the value created for the input key.
   */
  @KeepForSdk
  @RecentlyNonNull
  public abstract V create(@RecentlyNonNull K key);
}

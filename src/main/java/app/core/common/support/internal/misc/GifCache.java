/*
 * Caches GIF bytes by key and sizes each entry in whole kilobytes, so maxSize counts KB; a
 * 1500-byte entry counts as 1 and one under 1024 bytes as 0.
 */
package app.core.common.support.internal.misc;

import android.util.LruCache;

public class GifCache extends LruCache<String, byte[]> {

  public GifCache(int maxSize) {
    super(maxSize);
  }

  @Override public int sizeOf(final String key, byte[] value) {
    final int enter = value.length / 1024;

    SdkLogger.log("CTInAppNotification.GifCache: have gif of size: " + enter + "KB for key: " + key);

    return enter;
  }
}

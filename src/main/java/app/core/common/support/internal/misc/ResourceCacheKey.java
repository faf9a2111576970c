/*
 * Identifies a decoded, transformed resource for caching. updateDiskCacheKey feeds a digest in a
 * fixed order: signature, source key, a buffer holding width and height, the transformation if
 * there is one, options, and then the resource class name. equals and hashCode compare the same
 * fields. The dimension buffer comes from arrayPool and goes back to it at the end. Class-name
 * bytes are cached in a static LRU cache that every key shares.
 */
package app.core.common.support.internal.misc;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A cache key for a decoded resource, made of its source key, signature, width, height,
 * {@link Transformation}, decoded resource class and {@link Options2}.
 */
public final class ResourceCacheKey implements Key {
  /**
   * Maps a class to the bytes of its name, so later keys for the same class skip re-encoding; 50
   * is the size passed to the cache.
   */
  public static final LruCache<Class<?>, byte[]> resourceClassBytesCache =
      new LruCache<>(50L);

  public final ResultStore arrayPool;
  public final Key sourceKey;
  public final Key signature;
  public final int width;
  public final int height;
  public final Transformation<?> transformation;
  public final Class<?> resourceClass;
  public final Options2 options;

  public ResourceCacheKey(
      ResultStore arrayPool,
      Key sourceKey,
      Key signature,
      int width,
      int height,
      Transformation<?> transformation,
      Class<?> resourceClass,
      Options2 options) {
    this.arrayPool = arrayPool;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = transformation;
    this.resourceClass = resourceClass;
    this.options = options;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The buffer is borrowed from the pool; the two ints written next fill its first 8 bytes.
    byte[] data = arrayPool.getValue(8, byte[].class);
    ByteBuffer buffer = ByteBuffer.wrap(data);
    // ByteBuffer writes big-endian by default, so width 100 and height 200 become 00 00 00 64 00
    // 00 00 C8; the returned array is not needed because data is the same array.
    buffer.putInt(width).putInt(height).array();
    signature.updateDiskCacheKey(messageDigest);
    sourceKey.updateDiskCacheKey(messageDigest);
    messageDigest.update(data);

    // A null transformation adds nothing to the digest, the same way hashCode skips it and equals
    // treats two nulls as equal.
    if (transformation != null) {
      transformation.updateDiskCacheKey(messageDigest);
    }
    options.updateDiskCacheKey(messageDigest);
    byte[] resourceClassBytes = resourceClassBytesCache.get(resourceClass);
    if (resourceClassBytes == null) {
      resourceClassBytes = resourceClass.getName().getBytes(CHARSET);
      resourceClassBytesCache.put(resourceClass, resourceClassBytes);
    }
    messageDigest.update(resourceClassBytes);

    // Hands the buffer back to the pool only after the digest has consumed it.
    arrayPool.setValue(data);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ResourceCacheKey) {
      ResourceCacheKey other = (ResourceCacheKey) o;
      // Calls equals on sourceKey, signature, resourceClass and options directly, so a null in any
      // of them throws NullPointerException; only transformation may be null.
      return height == other.height
          && width == other.width
          && Equality.objectsEqual(transformation, other.transformation)
          && resourceClass.equals(other.resourceClass)
          && sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature)
          && options.equals(other.options);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines fields with the usual multiplier of 31; skipping a null transformation keeps equal
    // keys hashing equally.
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    if (transformation != null) {
      result = 31 * result + transformation.hashCode();
    }
    result = 31 * result + resourceClass.hashCode();
    result = 31 * result + options.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ResourceCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + ", width="
        + width
        + ", height="
        + height
        + ", decodedResourceClass="
        + resourceClass
        + ", transformation='"
        + transformation
        + '\''
        + ", options="
        + options
        + '}';
  }
}

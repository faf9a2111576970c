/*
 * Cache key that wraps any non-null object. Equality and hash follow the wrapped object's own
 * equals and hashCode. The digest is fed the bytes of its toString, encoded in CacheKey.CHARSET.
 */
package app.core.common.support.internal.misc;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectCacheKey implements CacheKey {
    public final Object object;

    public ObjectCacheKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The digest depends only on toString. Two objects with the same text give the same digest
        // even when equals says they differ.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectCacheKey) {
            return this.object.equals(((ObjectCacheKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return ViewUtils.newBuilderWithString("ObjectKey{object=").append(this.object).append('}').toString();
    }
}

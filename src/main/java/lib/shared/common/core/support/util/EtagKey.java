/*
 * Feeds only the ETag string into Glide's cache key, and bases equality and hashing on the same
 * string.
 */
package lib.shared.common.core.support.util;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The cache signature of an image: its ETag, so a changed image on the server is loaded again.
 */
public class EtagKey implements Key {
    public final String etag;

    public EtagKey(String etag) {
        this.etag = etag;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(etag.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with equal ETags are equal; a null etag makes every method throw.
        return o instanceof EtagKey && etag.equals(((EtagKey) o).etag);
    }

    @Override
    public int hashCode() {
        return etag.hashCode();
    }
}

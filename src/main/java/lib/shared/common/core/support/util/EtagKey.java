package lib.shared.common.core.support.util;

import com.bumptech.glide.signature.ObjectKey;

/**
 * The cache signature of an image: its ETag, so a changed image on the server is loaded again.
 */
public class EtagKey extends ObjectKey {
    public EtagKey(String etag) {
        super(etag);
    }
}

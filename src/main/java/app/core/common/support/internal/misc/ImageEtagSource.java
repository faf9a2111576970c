/*
 * Looks up an image's stored entity by name as a Maybe, which can complete without a value.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Maybe;

/**
 * Data access for t_image_etag, the ETags of the fetched images.
 */
public interface ImageEtagSource {

    Maybe<ImageEtagEntity> findByImageName(String name);
}

/*
 * Immutable holder for a pickup-location list, its country and the HTTP validators.
 * PickupLocationSourceObserver builds one from the stored database row and hands it to the fetch.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.PickupLocation;

import java.util.List;

/**
 * A pickup list as the server gave it, with the validators (ETag, Last-Modified) that tell
 * whether a later answer is the same list.
 */
public class PickupCache {
    public final String etag;
    public final String lastModified;
    public final List<PickupLocation> locations;
    public final String country;

    public PickupCache(String etag, String lastModified, List<PickupLocation> locations, String country) {
        this.etag = etag;
        this.lastModified = lastModified;
        this.locations = locations;
        this.country = country;
    }

    /**
     * Only the ETag has a getter; the other fields are read directly.
     */
    public String getEtag() {
        return etag;
    }
}

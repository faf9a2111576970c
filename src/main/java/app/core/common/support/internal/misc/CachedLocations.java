/*
 * Holds a list of pickup locations for a country, along with etag and last-modified strings and a
 * row id.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import com.sydevan.me.data.model.PickupLocation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CachedLocations {
    /**
     * Defaults to 1. PickupLocationQuery overwrites it with the stored row's id.
     */
    public int id = 1;

    public String etag;

    public String lastModified;

    @Expose
    @SerializedName("pickupLocations")
    public List<PickupLocation> pickupLocations;
    @SerializedName("country")
    public String country;

    public CachedLocations(String etag, String lastModified, List<PickupLocation> pickupLocations, String country) {
        this.etag = etag;
        this.lastModified = lastModified;
        this.pickupLocations = pickupLocations;
        this.country = country;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case yields "0". Any other etag is
     * returned unchanged.
     */
    public String getEtagOrDefault() {
        return TextUtils.isEmpty(this.etag) ? "0" : this.etag;
    }
}

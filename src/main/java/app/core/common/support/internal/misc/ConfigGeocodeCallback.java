/*
 * Retrofit callback for a reverse-geocode request that turns the answer into one analytics event.
 * The event carries the first result's formatted address together with the captured source,
 * location status and permission flag. An empty or failed answer logs nothing.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports where a located point is (the geocoded address) together with how it was found
 * (1 auto, 2 locate me, 3 search, 4 map drag, 5 store screens), whether it is served, and
 * whether location access was allowed.
 */
public class ConfigGeocodeCallback implements Callback<GeoCoderAddress> {
    public final PickupLocationViewModel component;
    public final int source;
    public final String locationStatus;
    public final boolean locationAllowed;
    public final LatLng latLng;

    public ConfigGeocodeCallback(PickupLocationViewModel component, int source, String locationStatus, boolean locationAllowed, LatLng latLng) {
        this.component = component;
        this.source = source;
        this.locationStatus = locationStatus;
        this.locationAllowed = locationAllowed;
        this.latLng = latLng;
    }

    @Override
    public void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        GeoCoderAddress body = response.body();
        if (body == null || body.getResults() == null || body.getResults().isEmpty()) {
            return;
        }
        // The index is the source code, so source 3 gives SearchLocation. A source outside 0 to 5
        // is reported the same way as source 0.
        String[] categories = {"", "AutoLocation", "LocateMe", "SearchLocation", "DragMap", "UseMyLocation"};
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", source >= 0 && source < categories.length ? categories[source] : "");
        bundle.putString("SelectedLocationStatus", locationStatus);
        // Only the first geocode result is reported.
        bundle.putString("SelectedLocation", body.getResults().get(0).getFormattedAddress());
        bundle.putString("LocationAccess", locationAllowed ? "Allowed" : "NotAllowed");
        App.firebaseAnalytics.logEvent("LOCATION", bundle);
    }

    /**
     * A failed request is dropped without logging.
     */
    @Override
    public void onFailure(Call<GeoCoderAddress> call, Throwable t) {
    }
}

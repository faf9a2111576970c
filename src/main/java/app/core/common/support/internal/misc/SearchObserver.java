/*
 * Map camera-idle listener and Retrofit callback in one. On idle it stores the map centre in the
 * fragment's location fields and starts a reverse geocode request with itself as the callback.
 * Both the success and the failure path end by validating the location.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When the delivery map stops moving, the point under the pin becomes the chosen one: its address
 * is looked up and shown, then the point is checked against the delivery areas.
 */
public final class SearchObserver implements GoogleMap.OnCameraIdleListener, Callback<GeoCoderAddress> {
    public final LocationFragment fragment;

    public SearchObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        // With no map or no view, nothing is stored and no request is made.
        if (fragment.map == null || fragment.getView() == null) {
            return;
        }
        LatLng target = fragment.map.getCameraPosition().target;
        fragment.selectedLatLng = target;
        fragment.latitude = target.latitude;
        fragment.longitude = target.longitude;
        // The query is latitude and longitude joined by a comma, for example 30.0 and 31.2 give
        // "30.0,31.2". The Places key and app language come from preferences.
        ApiService.getInstance().apiClient.getAddressFromLatLng(target.latitude + "," + target.longitude,
                AppPreferences.getInstance().getGooglePlaceApiKey(), AppPreferences.getInstance().getAppLanguage())
                .enqueue(this);
    }

    @Override
    public void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        // The reply is asynchronous and the view may be gone by the time it arrives; then nothing
        // is updated.
        if (fragment.getView() == null) {
            return;
        }
        GeoCoderAddress body = response.body();
        // Only the first result's formatted address is shown. A missing body or no results clears
        // the label.
        fragment.tvLocation.setText(body == null || body.getResults() == null || body.getResults().isEmpty()
                ? "" : body.getResults().get(0).getFormattedAddress());
        fragment.validateLocation();
    }

    @Override
    public void onFailure(Call<GeoCoderAddress> call, Throwable t) {
        // On failure the label keeps its old text, but the newly stored point is still validated.
        if (fragment.getView() != null) {
            fragment.validateLocation();
        }
    }
}

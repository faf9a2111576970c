/*
 * Retrofit callback for a reverse-geocode request that sets exactly one GeocodeResponse on the
 * given MediatorLiveData for every call, whether it succeeds or fails. The country code comes from
 * the repository, which is handed the whole result list.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the reverse-geocode answer into a GeocodeResponse: the first result's formatted address
 * and its country's short code. A failed call or no result gives two empty strings.
 */
public final class GeocodeCallback implements Callback<GeoCoderAddress> {
    public final ApiRepositoryHolder repository;
    public final MediatorLiveData<GeocodeResponse> result;

    public GeocodeCallback(ApiRepositoryHolder repository, MediatorLiveData<GeocodeResponse> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        // An unsuccessful HTTP status and an empty body both give a null list, so they end in the
        // same empty answer as a reply with no results.
        List<Result> results = response.isSuccessful() && response.body() != null ? response.body().getResults() : null;
        if (results == null || results.isEmpty() || results.get(0) == null) {
            result.setValue(new GeocodeResponse("", ""));
            return;
        }
        String address = results.get(0).getFormattedAddress();
        // A null formatted address becomes an empty string. The country code is passed on exactly
        // as the repository returns it.
        result.setValue(new GeocodeResponse(address != null ? address : "", repository.getCountryShortName(results)));
    }

    @Override
    public void onFailure(Call<GeoCoderAddress> call, Throwable t) {
        result.setValue(new GeocodeResponse("", ""));
    }
}

/*
 * Success listener for place-detail fetches, bound to the LocationHelper that started them.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/**
 * Hands the fetched place of a picked suggestion to the screen that searched; the search session
 * ends with it.
 */
public final class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {
    public final LocationHelper helper;

    public PlaceFetchSuccessListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        // The token is cleared first, so the helper holds no session token by the time
        // onPlaceFetched runs.
        helper.sessionToken = null;
        helper.callback.onPlaceFetched(response.getPlace());
    }
}

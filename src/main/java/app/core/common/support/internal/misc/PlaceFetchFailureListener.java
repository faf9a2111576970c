/*
 * Failure listener for place-detail fetches that only logs the error. One shared instance with no
 * state serves every fetch.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A picked suggestion whose details could not be fetched: the map stays where it is.
 */
public final class PlaceFetchFailureListener implements OnFailureListener {
    public static final PlaceFetchFailureListener instance = new PlaceFetchFailureListener();

    @Override
    public void onFailure(Exception e) {
        // No callback is invoked, so the searching screen hears nothing when a fetch fails.
        Log.e("LocationHelper", "place details not fetched", e);
    }
}

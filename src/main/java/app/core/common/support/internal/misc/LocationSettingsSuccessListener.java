/*
 * Receives the success of a location settings check and hands control to the owning
 * LocationSettingsHelper's onSettingsSatisfied. A failed check never reaches this listener, since
 * OnSuccessListener runs only for successful tasks.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener implements OnSuccessListener {
    public final LocationSettingsHelper owner;

    public LocationSettingsSuccessListener(LocationSettingsHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object locationSettingsResponse) {
        LocationSettingsHelper helper = this.owner;
        LocationSettingsResponse it = ( LocationSettingsResponse) locationSettingsResponse;
        NullChecks.checkNotNull(helper, "this$0");
        helper.onSettingsSatisfied();
    }
}

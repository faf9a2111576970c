/*
 * Builds the dialog URI. The action "oauth" maps to oauth/authorize, and any other action maps to
 * the API version, then /dialog/, then the action.
 */
package app.core.common.support.internal.misc;

import android.net.Uri;
import android.os.Bundle;

public final class DialogUriBuilder extends DialogBase {
    public DialogUriBuilder(String action, Bundle bundle) {
        super(action, bundle);
        // A null bundle becomes an empty one for the URI, although the super call still gets the
        // original bundle.
        Bundle parameters = bundle == null ? new Bundle() : bundle;
        Uri it = Intrinsics.areEqual(action, "oauth") ? UriHelper.buildUri(AppIdProvider.getApplicationId(), "oauth/authorize", parameters) : UriHelper.buildUri(AppIdProvider.getApplicationId(), AppContextHolder.getApiVersion() + "/dialog/" + action, parameters);
        this.uri = it;
    }
}

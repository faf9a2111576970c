/*
 * Activity-result contract for a runtime permission request. a builds the androidx
 * REQUEST_PERMISSIONS intent. b returns an immediate m.a result when there is nothing to ask or
 * every permission is already granted, and null otherwise. c turns the returned grant arrays into
 * a map from permission to granted.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends m {

    @Override
    public Intent a(Context context, Object input) {
        String[] permissions = (String[]) input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public m.a b(
            Context context,
            Object input) {
        String[] permissions = (String[]) input;
        if (permissions == null || permissions.length == 0) {
            return new m.a<>(Collections.emptyMap());
        }
        y3 permissionsState = new r3<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            // Granted means j7.a returns PERMISSION_GRANTED (0); a single miss makes b return null
            // even though the map was filled.
            boolean granted = j7.a(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            permissionsState.put(permission, granted);
            if (!granted) allGranted = false;
        }
        if (allGranted) {
            return new m.a<>(permissionsState);
        }
        return null;
    }

    @Override
    public Object c(int resultCode, final Intent intent) {
        // A cancelled request or a missing intent or extra yields an empty map, not null.
        if (resultCode != Activity.RESULT_OK || intent == null) return Collections.emptyMap();
        final String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        final int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) return Collections.emptyMap();
        Map<String, Boolean> result = new HashMap<>();
        // Pairs entries by index, e.g. [CAMERA, RECORD_AUDIO] with [0, -1] gives CAMERA=true,
        // RECORD_AUDIO=false.
        for (int i = 0, size = permissions.length; i < size; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            result.put(permissions[i], granted);
        }
        return result;
    }
}

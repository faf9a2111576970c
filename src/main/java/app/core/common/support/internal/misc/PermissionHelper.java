package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlevex.permissionutil.constants.PermissionConstant;

/**
 * Asks for the app's runtime permissions (location, camera) and tells the asking screen the
 * outcome.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static String[] permissionsOf(PermissionConstant.PermissionType type) {
        return type == PermissionConstant.PermissionType.CAMERA ? PermissionConstant.PERMISSIONS_CAMERA : PermissionConstant.PERMISSIONS_LOCATION;
    }

    /** True when every platform permission behind the type is granted. */
    public static boolean hasPermission(Activity activity, PermissionConstant.PermissionType type) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissionsOf(type)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Activity activity, PermissionConstant.PermissionType type) {
        return hasPermission(activity, type);
    }

    /** True when the system asks the app to explain why it needs the permission before asking again. */
    public static boolean shouldShowRationale(Activity activity, PermissionConstant.PermissionType type) {
        for (String permission : permissionsOf(type)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity, PermissionConstant.PermissionType type, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissionsOf(type), requestCode);
    }

    /**
     * A fragment that listens asks itself, so that its own onRequestPermissionsResult gets the
     * answer; otherwise the activity asks.
     */
    public static void requestPermission(Activity activity, PermissionConstant.PermissionType type, int requestCode,
                                         PermissionResultListener listener) {
        if (listener instanceof Fragment) {
            ((Fragment) listener).requestPermissions(permissionsOf(type), requestCode);
        } else {
            requestPermission(activity, type, requestCode);
        }
    }

    /** Hands the system's answer on: granted when every asked permission was granted. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionResultListener listener) {
        boolean granted = grantResults.length > 0;
        boolean showRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (activity != null && i < permissions.length && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    showRationale = true;
                }
            }
        }
        if (granted) {
            listener.onPermissionGranted(requestCode);
        } else {
            listener.onPermissionRejected(showRationale, requestCode);
        }
    }
}

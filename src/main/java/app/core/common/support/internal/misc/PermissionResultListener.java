/*
 * Callback contract for permission requests; the request code lets one listener tell several
 * requests apart.
 */
package app.core.common.support.internal.misc;

/**
 * Outcome of a permission request: granted, or refused (with whether a rationale should be
 * shown before asking again).
 */
public interface PermissionResultListener {
    void onPermissionGranted(int requestCode);

    void onPermissionRejected(boolean showRationale, int requestCode);
}

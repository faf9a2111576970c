/*
 * Static helpers: a blank-string test and a network check made through the application's context.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sydevan.me.App;

/**
 * Small checks the side menu makes before it opens a page.
 */
public final class AppUtils {

    public static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty, so "  " returns true, as does null.
        return value == null || value.trim().isEmpty();
    }

    /**
     * Whether the device has a network connection now.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both read as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

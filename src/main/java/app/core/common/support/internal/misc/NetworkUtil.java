package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sydevan.me.App;

/**
 * Connectivity check and the small helpers the order-mode screens share.
 */
public final class NetworkUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The news that an address (a delivery point or a chosen store) was saved under this id. */
    public static Intent createAddressIntent(String addressId) {
        Intent intent = new Intent("ADDRESS_SELECTED");
        intent.putExtra("addressId", addressId);
        return intent;
    }
}

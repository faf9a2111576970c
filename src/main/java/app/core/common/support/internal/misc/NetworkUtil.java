/*
 * Gives the order-mode screens thin static wrappers over StringUtils and a builder for the
 * address-selected broadcast intent.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;

/**
 * The small helpers the order-mode screens share (the checks under the names they call).
 */
public final class NetworkUtil {
    public static boolean isNetworkAvailable() {
        return StringUtils.isConnectedToNetwork();
    }

    public static boolean isNullOrEmpty(String value) {
        return StringUtils.isNullOrEmpty(value);
    }

    /** The news that an address (a delivery point or a chosen store) was saved under this id. */
    public static Intent createAddressIntent(String addressId) {
        // Receivers must match the action ADDRESS_SELECTED and read the extra addressId; a null id
        // is stored as a null extra.
        Intent intent = new Intent("ADDRESS_SELECTED");
        intent.putExtra("addressId", addressId);
        return intent;
    }
}

package app.core.common.shared.base.support;

import app.core.common.support.internal.misc.StringUtils;

/**
 * Whether the device has a network connection now.
 */
public final class NetworkUtils {

    public static boolean isConnected() {
        return StringUtils.isNetworkAvailable();
    }
}

/*
 * Sets an SDK version header and 60-second connect and read timeouts on an HTTPS connection before
 * use, plus a User-Agent header only when AppUtils holds one.
 */
package app.core.common.support.internal.misc;

import javax.net.ssl.HttpsURLConnection;

public final class SdkHttpConfigurer implements HeaderConfigurer {

    @Override
    public void configure(
            final HttpsURLConnection connection,
            final String sdkVersion
    ) {
        connection.setRequestProperty("Client-SDK", sdkVersion);
        connection.setConnectTimeout(60_000);
        connection.setReadTimeout(60_000);

        final String agent = AppUtils.userAgent;
        if (agent != null) {
            connection.setRequestProperty("User-Agent", agent);
        }
    }
}

/*
 * Answers authentication challenges from OkHttp by refreshing the access token and retrying the
 * request with a Bearer header. Failed refreshes are counted in a custom request header, and
 * retrying stops once that count reaches two.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.BaseResponse;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    public AuthApi authApi;

    public TokenAuthenticator(AuthApi authApi) {
        this.authApi = authApi;
    }

    public final int getRetryCount(Response response) {
        // A missing or empty header counts as 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        String retryCountString = response.request().header("retrycount");
        if (StringUtils.isNullOrEmpty(retryCountString)) {
            return 0;
        } else {
            return Integer.parseInt(retryCountString);
        }
    }


    /**
     * Example: a refresh fails with no header, so the count becomes 1; it fails again and becomes
     * 2; the next challenge returns null and OkHttp stops retrying.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // max retry logic for refresh token
        if (getRetryCount(response) >= 2) {
            return null;
        }
        // Skipping the refresh endpoint keeps a failing refresh from triggering another refresh.
        if (response.request().url().url().getPath().endsWith("refresh-token")) {
            // never refresh for the refresh-token request itself
            return null;
        }
        // Blocking call on the current thread; authApi must be an ApiService or the cast throws.
        retrofit2.Response<BaseResponse<Void>> result = ((ApiService) authApi).apiClient.refreshToken().execute();
        if (result != null && result.code() == 200) {
            // The new token comes from a response header and is saved before the request is
            // rebuilt.
            String accessToken = result.headers().get("accessToken");
            AppPreferences.getInstance().setAccessToken(accessToken);
            return response.request().newBuilder().header("Authorization", "Bearer " + accessToken).build();
        } else {
            // increase retry counter
            return response.request().newBuilder().header("retrycount", String.valueOf(getRetryCount(response) + 1)).build();
        }
    }

    public interface AuthApi {

    }
}

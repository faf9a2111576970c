/*
 * Handles a Graph API response for an access token: an error is passed to the callback's
 * onFailure, and a JSON body is stored in ProfileInfoCache under the token before onSuccess
 * receives it.
 */
package app.core.common.support.internal.misc;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class TokenResponseCallback implements GraphRequest.b {
    public final GraphUtility.GraphMeCallback callback;
    public final String accessToken;

    @Override
    public final void b(GraphApiResponse response) {
        GraphUtility.GraphMeCallback callback = this.callback;
        String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        Intrinsics.checkNotNullParameter(response, "response");
        FacebookRequestError requestError = response.error;
        if (requestError != null) {
            callback.onFailure(requestError.k);
        } else {
            ProfileInfoCache profileInfoCache = ProfileInfoCache.INSTANCE;
            JSONObject responseJSONObject = response.jsonObject;
            // A response with neither an error nor a JSON body throws IllegalStateException, and
            // neither callback method is called in that case.
            if (responseJSONObject != null) {
                Intrinsics.checkNotNullParameter(accessToken, "key");
                Intrinsics.checkNotNullParameter(responseJSONObject, "value");
                // Caching comes before onSuccess, so code run by the callback can already find the
                // profile under this token.
                ProfileInfoCache.cache.put(accessToken, responseJSONObject);
                callback.onSuccess(response.jsonObject);
            } else {
                throw new IllegalStateException("Required value was null.".toString());
            }
        }
    }

    public TokenResponseCallback(GraphUtility.GraphMeCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }
}

/*
 * Request that passes its arguments to BaseRequest with HttpMethod.POST fixed as the method.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.network.HttpMethod;

public class PostRequest extends BaseRequest {

    public PostRequest( String url, String requestName, RequestFactory params, String tag) {
        super(url, requestName, params, HttpMethod.POST, tag);
    }
}

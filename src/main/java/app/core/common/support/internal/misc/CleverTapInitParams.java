/*
 * Holds with final fields the context, CleverTap instance config and callback that travel
 * together. The constructor only assigns them and checks nothing, so nulls pass through.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public class CleverTapInitParams {
    public final Context context;
    public final CleverTapCallback callback;
    public final CleverTapInstanceConfig config;

    public CleverTapInitParams(Context context, CleverTapInstanceConfig config, CleverTapCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }
}

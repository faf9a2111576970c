/*
 * Async Play services Tasks giving a token result that can be forced to refresh, and a string id.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.Task;

public interface AuthTokenSource {
    public Task<TrackInfo> getIdToken(boolean forceRefresh);

    public Task<String> getId();
}

/*
 * Reschedules a token refresh after a FirebaseNetworkException, with a backoff kept on the owner's
 * TokenRefresher; any other exception is ignored. It updates backoffSeconds, stores the next
 * refresh time as now plus that backoff, logs it, and posts the refresh runnable on the
 * refresher's handler with the same delay.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseNetworkException;

public final class TokenRefreshFailureListener implements OnFailureListener {
    public final TokenRefreshOwner owner;

    public TokenRefreshFailureListener(TokenRefreshOwner tokenRefreshOwner) {
        this.owner = tokenRefreshOwner;
    }

    @Override
    public final void onFailure(Exception exc) {
        if (exc instanceof FirebaseNetworkException) {
            Logger logger = TokenRefresher.logger;
            logger.v("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher tokenRefresher = this.owner.tokenRefresher;
            // The long backoff is truncated to int only for the comparisons below.
            int i = (int) tokenRefresher.backoffSeconds;
            long j;
            // known steps double the backoff; 960 stays, anything else starts over at 30
            if (i != 30 && i != 60 && i != 120 && i != 240 && i != 480) {
                // Example: failures starting from 30 give 60, 120, 240, 480, then 960, which
                // repeats on later failures; a value such as 45 resets to 30.
                j = i != 960 ? 30 : 960;
            } else {
                long backoff = tokenRefresher.backoffSeconds;
                j = backoff + backoff;
            }
            tokenRefresher.backoffSeconds = j;
            long currentTimeMillis = DefaultClock.getInstance().currentTimeMillis();
            // With a backoff of 120 and a current time of T ms, the next refresh is at T + 120000.
            tokenRefresher.nextRefreshTimeMillis = currentTimeMillis + (tokenRefresher.backoffSeconds * 1000);
            long j2 = tokenRefresher.nextRefreshTimeMillis;
            logger.v(new StringBuilder(43).append("Scheduling refresh for ").append(j2).toString());
            // Uses the same seconds-times-1000 product as nextRefreshTimeMillis, so the logged
            // time and the posted delay agree.
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshRunnable, tokenRefresher.backoffSeconds * 1000);
        }
    }
}

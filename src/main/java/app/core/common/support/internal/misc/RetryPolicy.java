package app.core.common.support.internal.misc;

import java.util.concurrent.TimeUnit;

/**
 * Retry policy for network operations.
 *
 * Handles exponential backoff with jitter and respects rate-limits.
 */
public class RetryPolicy {
    public static final long DEFAULT_RETRY_DELAY_MS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);
    
    // State
    public final Clock clock;
    public int failureCount;
    public long nextAttemptTime;

    public RetryPolicy() {
        this.clock = Clock.systemClock();
    }

    /**
     * determines if a request can be proceeded based on current backoff state.
     * @return true if there was no failure or the current time exceeds the next allowed attempt time.
     */
    public synchronized boolean shouldRetry() {
        // With no failures a request is always allowed; after a failure it is allowed only once
        // the clock is strictly past nextAttemptTime.
        return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
    }

    /**
     * Updates the policy state based on the result of a network attempt.
     */
    public synchronized void onHttpStatus(int status) {
        // 401 and 404 count as success and reset the failure count, so they never delay later
        // requests.
        boolean isSuccess = (status >= 200 && status < 300) ||
                           status == 401 || 
                           status == 404;

        if (isSuccess) {
            failureCount = 0;
            return;
        }

        failureCount++;
        
        long delay;
        boolean isServerError = (status >= 500 && status < 600);
        boolean isRateLimit = (status == 429);

        if (isServerError || isRateLimit) {
            // Exponential backoff: 2^failures plus up to a second of jitter, capped
            double backoff = Math.pow(2, failureCount);
            long jitter = (long) (Math.random() * 1000);
            delay = (long) Math.min(backoff + jitter, MAX_BACKOFF_MS);
        } else {
            // Standard fallback for other failures
            delay = DEFAULT_RETRY_DELAY_MS;
        }

        // Other failures wait 24 hours. A later success resets the count but leaves
        // nextAttemptTime, which shouldRetry then ignores.
        nextAttemptTime = clock.currentTimeMillis() + delay;
    }
}

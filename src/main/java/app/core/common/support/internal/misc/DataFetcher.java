package app.core.common.support.internal.misc;

import com.bumptech.glide.load.DataSource;

/**
 * Contract for a cancellable fetch: startFetch begins an attempt and returns a boolean, and a
 * FetcherCallback receives the data, a failure, or a request to reschedule.
 */
public interface DataFetcher {
    /** Receives the outcome of a fetch attempt. */
    interface FetcherCallback {
        void onFetchFailed(Key key, Exception exception, DataLoader<?> loader, DataSource dataSource);

        void reschedule();

        void onDataReady(Key sourceKey, Object data, DataLoader<?> loader, DataSource dataSource, Key attemptedKey);
    }

    boolean startFetch();

    void cancel();
}

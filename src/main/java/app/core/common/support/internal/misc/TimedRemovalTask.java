/*
 * A Callable that, unless the store reports busy, passes the held event count and backend name to
 * the write method of the store's log writer target. It always returns null.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Callable;

public class TimedRemovalTask implements Callable {

    public final CacheContext store;
    public final long globalEventCount;
    public final String backendName;

    public TimedRemovalTask(CacheContext cacheContext, long globalEventCount, String backendName) {
        this.store = cacheContext;
        this.globalEventCount = globalEventCount;
        this.backendName = backendName;
    }

    @Override
    public Object call() throws Exception {
        // While the store is busy, this call writes nothing.
        if (!store.isBusy()) {
            EventStoreWriter BACK_END_PARAM = store.logWriter;
            long BACK_END_PARAM1 = globalEventCount;
            String BACK_END_PARAM2 = backendName;
            BACK_END_PARAM.target.write(BACK_END_PARAM1, BACK_END_PARAM2);
        }

        return null;
    }


}

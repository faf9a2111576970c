/*
 * Callable that drops the previous-order table through the app database's DAO. Any exception from
 * the DAO propagates to whatever runs the task.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Callable;

/**
 * Forgets the products ordered before (off the main thread), before the order history is fetched
 * again.
 */
public final class PreviousOrdersClearTask implements Callable<Boolean> {
    public final CartRepositoryHolder repository;

    public PreviousOrdersClearTask(CartRepositoryHolder repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call() {
        repository.appComponent.database.getPreviousOrderDao().dropTable();
        // The result is always TRUE; a failure shows up only as a thrown exception.
        return Boolean.TRUE;
    }
}

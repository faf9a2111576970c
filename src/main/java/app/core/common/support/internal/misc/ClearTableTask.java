/*
 * Calls dropTable on the tableDao of the repository host's database, and does nothing else.
 */
package app.core.common.support.internal.misc;

public final class ClearTableTask implements ThrowingRunnable {
    public final RepositoryBase owner;

    public ClearTableTask(RepositoryBase repository) {
        this.owner = repository;
    }

    @Override
    public final void run() {
        this.owner.host.database.tableDao().dropTable();
    }
}

/*
 * Runs the clearable DAO's clear statement inside a database transaction. The statement is
 * acquired from its shared holder and always released afterwards.
 */
package app.core.common.support.internal.misc;

/** Runs the DAO's shared statement inside a transaction. */
public final class TransactionRunnable implements ThrowingRunnable {
  public final RepositoryBase database;

  public TransactionRunnable(RepositoryBase database) {
    this.database = database;
  }

  @Override
  public final void run() {
    final ClearableDaoImpl db = (ClearableDaoImpl) database.host.appDatabase.clearableDao();
    db.database.assertNotSuspendingTransaction();
    SqlStatement _stmt = db.clearStatement.acquire();
    db.database.beginTransaction();
    final FrameworkSqlStatement statement = (FrameworkSqlStatement) _stmt;
    // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // change back.
    try {
      statement.executeUpdateDelete();
      db.database.setTransactionSuccessful();
    } finally {
      db.database.endTransaction();
      db.clearStatement.release(_stmt);
    }
  }
}

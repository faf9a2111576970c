/*
 * Keeps the platform SQLiteStatement it passes to the superclass and forwards insert and
 * update/delete execution straight to it.
 */
package app.core.common.support.internal.misc;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementWrapper extends SqliteStatement implements SqlStatement {
  public final SQLiteStatement statement;

  public SqliteStatementWrapper(SQLiteStatement delegate) {
    super(delegate);
    statement = delegate;
  }

  public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  /**
   * Returns the new row id, or -1 if the platform insert fails.
   */
  public long executeInsert() {
    return statement.executeInsert();
  }

}

/*
 * SQLite cursor factory that wraps each query in an SqliteStatement and reports it to the
 * listener, then returns a plain SQLiteCursor. The listener runs on the thread opening the cursor,
 * before any row is read.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class QueryLoggingCursorFactory implements SQLiteDatabase.CursorFactory {

    public final QueryListener listener;

    public QueryLoggingCursorFactory(DatabaseComponent component, QueryListener listener) {
        this.listener = listener;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db,
                            SQLiteCursorDriver masterQuery, String editTable,
                            SQLiteQuery query) {
        SqliteStatement statement = new SqliteStatement(query);
        listener.onQuery(statement);
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}

/*
 * Wraps an Android SQLiteProgram as a DatabaseProgram and passes close straight through to the
 * wrapped program.
 */
package app.core.common.support.internal.misc;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatement implements DatabaseProgram {

    public final SQLiteProgram program;

    public SqliteStatement(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        program.close();
    }
}

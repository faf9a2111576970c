package app.core.common.support.internal.misc;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class DbQueryUtil {

    /**
     * Runs the query and, when {@code copy} is true and the result is a windowed cursor whose
     * window does not hold all rows, copies all rows into a {@link MatrixCursor} and closes the
     * original cursor. Otherwise the cursor returned by the query is returned as it is.
     *
     * @param db                 the db object that used to run query
     * @param sqLiteQuery        the query
     * @param copy               true: copy to new cursor
     *                           false: return same cursor
     * @param cancellationSignal not passed on; the query runs without a cancellation signal
     * @return cursor
     */
    public static Cursor copyWindowedCursor(RoomDatabase db,
                                            androidx.sqlite.db.SupportSQLiteQuery sqLiteQuery,
                                            boolean copy,
                                            CancellationSignal cancellationSignal) {
        final Cursor cursor = db.query(sqLiteQuery, null);
        if (!copy || !(cursor instanceof AbstractWindowedCursor)) {
            return cursor;
        }
        final AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
        final int rowCount = windowedCursor.getCount();
        // A cursor with no window yet is treated as if every row fits, so it is returned
        // unchanged.
        final int rowCountInWindow = windowedCursor.hasWindow() ? windowedCursor.getWindow()
                .getNumRows() : rowCount;
        // Copying only happens when the window cannot hold every row; otherwise the original
        // cursor stays open and goes back to the caller.
        if (rowCountInWindow >= rowCount) {
            return windowedCursor;
        }
        try {
            // Sized to the full row count so the matrix cursor does not have to grow while rows
            // are copied.
            final MatrixCursor matrixCursor = new MatrixCursor(windowedCursor.getColumnNames(),
                    windowedCursor.getCount());
            while (windowedCursor.moveToNext()) {
                Object[] values = new Object[windowedCursor.getColumnCount()];
                //noinspection ConstantConditions
                for (int i = 0; i < windowedCursor.getColumnCount(); ++i) {
                    // Each value keeps its stored type: integers become Long, floats Double,
                    // strings String and blobs byte[].
                    switch (windowedCursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            values[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            values[i] = windowedCursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values[i] = windowedCursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            values[i] = windowedCursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values[i] = windowedCursor.getBlob(i);
                            break;
                        default:
                            // Any other type code aborts the copy, and the finally block still
                            // closes the source cursor.
                            throw new IllegalStateException();
                    }
                }
                matrixCursor.addRow(values);
            }
            return matrixCursor;
        } finally {
            // The source cursor is closed on both success and failure, so only the matrix cursor
            // is handed back.
            windowedCursor.close();
        }
    }

    /**
     * Reads the 4-byte value at offset 60 of the SQLite database header (the user version).
     * @param database the Db file
     * @return the value stored at offset 60
     * @throws IOException if the 4 bytes cannot be read
     */
    public static int readDatabaseHeader(File database) throws IOException {
        FileChannel channel = null;
        try {
            // The SQLite header stores this field as a 4-byte big-endian integer, which matches
            // ByteBuffer's default byte order.
            final ByteBuffer buffer = ByteBuffer.allocate(4/* SQLITE_INT32 */);
            channel = new FileInputStream(database).getChannel();
            // Take a shared lock on the 4 bytes before reading them.
            channel.tryLock(60, 4, true);
            channel.position(60/* SQLITE_DATABASE_VERSION_OFFSET */);
            // A file that ends before byte 64 returns fewer than 4 bytes, or -1, and is rejected.
            if (channel.read(buffer) != 4) {
                throw new IOException(
                        "Bad database header, unable to read 4 bytes at offset 60");
            }
            ((Buffer) buffer).rewind();
            return buffer.getInt(); // read the database version
        } finally {
            if (channel != null) {
                // Closing the channel also releases the shared lock taken above.
                channel.close();
            }
        }
    }
}

/*
 * Runs a Room query and maps at most the first row to a RatingFeedback, returning null when the
 * result is empty. The cursor is closed in finally. The query is released only in finalize, never
 * in call().
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FeedbackQuery implements Callable {

    public final RoomSQLiteQuery query;
    public final RatingFeedbackDaoImpl database;

    public FeedbackQuery(RatingFeedbackDaoImpl ratingFeedbackDao, RoomSQLiteQuery sqlQuery) {
        this.database = ratingFeedbackDao;
        this.query = sqlQuery;
    }

    @Override
    public Object call() throws Exception {
        RatingFeedback feedback = null;
        // The database comes from the DAO implementation's field. The false flag and null pass
        // straight through to DBUtil.query.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            // Only the first row is read and any further rows are ignored. The feedback column is
            // read as an int, like rating.
            if (cursor.moveToFirst()) {
                feedback = new RatingFeedback();
                feedback.id = cursor.getString(columnIndexOrThrow);
                feedback.feedback = cursor.getInt(columnIndexOrThrow2);
                feedback.rating = cursor.getInt(columnIndexOrThrow3);
            }
            return feedback;
        } finally {
            cursor.close();
        }
    }

    /**
     * Ties release of the Room query to garbage collection of this object.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}

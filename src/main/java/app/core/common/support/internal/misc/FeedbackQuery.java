package app.core.common.support.internal.misc;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads only the first row. Returns null when the query yields no rows.
 */
public class FeedbackQuery implements Callable {

    public final SqlQuery query;
    public final RatingFeedbackDaoImpl database;

    public FeedbackQuery(RatingFeedbackDaoImpl ratingFeedbackDao, SqlQuery sqlQuery) {
        this.database = ratingFeedbackDao;
        this.query = sqlQuery;
    }

    @Override
    public Object call() throws Exception {
        RatingFeedback feedback = null;
        Cursor cursor = DbQueryUtil.copyWindowedCursor(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "id");
            int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "feedback");
            int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "rating");
            if (cursor.moveToFirst()) {
                feedback = new RatingFeedback();
                feedback.id = cursor.getString(columnIndexOrThrow);
                // The feedback column is read as an int, like the rating.
                feedback.feedback = cursor.getInt(columnIndexOrThrow2);
                feedback.rating = cursor.getInt(columnIndexOrThrow3);
            }
            return feedback;
        } finally {
            // Closed on every path, including a missing-column throw.
            cursor.close();
        }
    }

    /**
     * The query is released on garbage collection, not after call().
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}

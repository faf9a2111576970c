/*
 * DAO implementation for t_rating_feedback that prepares an insert adapter and a delete-all
 * statement over the given database. The insert binds id, feedback and rating in that order, and a
 * null id is bound as SQL NULL.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class RatingFeedbackDaoImpl implements RatingFeedbackDao {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<RatingFeedback> insertionAdapter;

  public final SharedSQLiteStatement deleteAllQuery;

  public RatingFeedbackDaoImpl(RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<RatingFeedback>(_database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a primary or unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `t_rating_feedback` (`id`,`feedback`,`rating`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RatingFeedback value) {
        SupportSQLiteStatement program = stmt;
        if (value.id == null) {
          program.bindNull(1);
        } else {
          program.bindString(1, value.id);
        }
        // Both feedback and rating are bound as integers.
        program.bindLong(2, value.feedback);
        program.bindLong(3, value.rating);
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_rating_feedback";
        return _query;
      }
    };
  }
}

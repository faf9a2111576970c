package app.core.common.support.internal.misc;

import androidx.room.RoomDatabase;

/**
 * Data access for t_rating_feedback. Statements are built once and reused.
 */
public final class RatingFeedbackDaoImpl implements RatingFeedbackDao {

  public final RoomDatabase database;

  public final InsertionAdapter<RatingFeedback> insertionAdapter;

  public final DeletionAdapter deleteAllQuery;

  public RatingFeedbackDaoImpl(RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new InsertionAdapter<RatingFeedback>(_database) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique key is replaced by the new feedback.
        return "INSERT OR REPLACE INTO `t_rating_feedback` (`id`,`feedback`,`rating`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SqliteStatement stmt, RatingFeedback value) {
        // The bind indexes must follow the column order id, feedback, rating. A null id is written
        // as SQL NULL.
        FrameworkSqliteProgram program = (FrameworkSqliteProgram) stmt;
        if (value.id == null) {
          program.delegate.bindNull(1);
        } else {
          program.delegate.bindString(1, value.id);
        }
        program.delegate.bindLong(2, value.feedback);
        program.delegate.bindLong(3, value.rating);
      }
    };
    this.deleteAllQuery = new DeletionAdapter(_database) {
      @Override
      public String createQuery() {
        // Removes all feedback rows, with no filter.
        final String _query = "DELETE FROM t_rating_feedback";
        return _query;
      }
    };
  }
}

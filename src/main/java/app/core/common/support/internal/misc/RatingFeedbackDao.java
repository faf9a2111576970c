package app.core.common.support.internal.misc;

/**
 * Data access for t_rating_feedback, the ratings given to orders.
 */
public interface RatingFeedbackDao {
}

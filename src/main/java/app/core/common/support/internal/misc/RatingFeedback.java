/*
 * Plain mutable record with public fields and no checks; the fields start as null and 0.
 */
package app.core.common.support.internal.misc;

/**
 * A row of t_rating_feedback: an order (id) with the rating given to it and whether feedback was
 * sent.
 */
public class RatingFeedback {
    public String id;
    public int feedback;
    public int rating;
}

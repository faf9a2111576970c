/*
 * Plain data holder for one order's feedback state. Its public fields are read and written
 * directly, with no checks.
 */
package app.core.common.shared.support.classes;

/**
 * What the user did with an order's feedback card on the tracking screen: a reason sent, feedback
 * (a rating or a reason) given (each 1 or 0). Kept as the order's row of t_rating_feedback.
 */
public class FeedbackRequest {
    public String orderId;
    public int reasonFlag;
    public int feedbackFlag;
}

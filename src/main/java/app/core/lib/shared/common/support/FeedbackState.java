/*
 * Plain holder for one order's rating-card flags as read from or written to the device.
 */
package app.core.lib.shared.common.support;

/**
 * What the user did with an order's rating card on this device: feedback sent, card dismissed
 * (each 1 or 0). Kept as the order's row of t_rating_feedback.
 */
public class FeedbackState {
    public String orderId;
    /**
     * Filled from the row's feedback column; FeedbackViewModel.saveFeedbackState writes it back
     * there.
     */
    public int submitted;
    public int dismissed;
}

/*
 * Single-method callback, so a lambda can receive the payment outcome.
 */
package app.common;

/**
 * Receives whether a card payment page ended in success.
 */
public interface PaymentResultCallback {
    void onPaymentResult(boolean success);
}

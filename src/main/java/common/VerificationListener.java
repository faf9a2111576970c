/*
 * Single-method callback that receives a verification's pass or fail result.
 */
package common;

/**
 * Receives whether a verification passed.
 */
public interface VerificationListener {
    void onVerificationResult(boolean valid);
}

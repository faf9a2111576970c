/*
 * A single callback that carries the verification outcome as a boolean.
 */
package app.common.core.shared.support.util;

/**
 * Receives whether a verification step allows the flow to go on.
 */
public interface ContinueNavigationListener {
    void onVerificationResult(boolean handle);
}

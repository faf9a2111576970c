/*
 * The private constructor stops any instance from being created.
 */
package app.shared.core.support.common.util;

/**
 * Named by CartFragment's import; it holds nothing the app calls.
 */
public final class SessionUtils {

    private SessionUtils() {
    }
}

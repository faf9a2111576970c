/*
 * Holds one fail-fast check: a false condition throws IllegalStateException without a message.
 */
package app.core.common.support.internal.misc;

/**
 * State checks that fail fast.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

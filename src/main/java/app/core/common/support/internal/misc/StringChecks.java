/*
 * isEmpty treats null and zero-length text alike; whitespace-only text is not empty.
 */
package app.core.common.support.internal.misc;

/**
 * Checks on text values.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

/*
 * Static, null-tolerant string tests and builders that keep no shared state.
 */
package app.core.common.support.internal.misc;

/**
 * Small string helpers.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isBlank(String text) {
        // trim removes edge characters up to space, so "\t " is blank even though it is not empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String concat(String prefix, Object value) {
        // A null value is appended as "null".
        return prefix + value;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

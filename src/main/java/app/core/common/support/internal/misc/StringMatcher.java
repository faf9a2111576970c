/*
 * A contains test on two character sequences, optionally case-insensitive, where the mask can
 * force the case-sensitive path.
 */
package app.core.common.support.internal.misc;

/**
 * Substring matching for URLs.
 */
public final class StringMatcher {
    private StringMatcher() {
    }

    /**
     * True when text contains other. Bit 2 of the mask marks ignoreCase as left at its default,
     * false.
     */
    public static boolean matches(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        if (ignoreCase && (mask & 2) == 0) {
            // Both sides are lowercased in the default locale before the containment test.
            return text.toString().toLowerCase().contains(other.toString().toLowerCase());
        }
        return text.toString().contains(other);
    }
}

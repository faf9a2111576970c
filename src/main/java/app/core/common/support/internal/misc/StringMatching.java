/*
 * Static wrappers over Kotlin's StringsKt tests that turn the mask into concrete arguments before
 * delegating; no state is kept.
 */
package app.core.common.support.internal.misc;

import kotlin.text.StringsKt;

/**
 * Kotlin's string tests as the country lists call them; the *Default forms take Kotlin's default
 * arguments for the parameters whose bit is set in mask (2: the third, 4: the fourth).
 */
public final class StringMatching {

    private StringMatching() {
    }

    public static boolean equalsText(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean equalsTextDefault(String first, String second, boolean ignoreCase, int mask) {
        // A set bit 2 forces an exact, case-sensitive comparison whatever ignoreCase says, so mask
        // 2 with ignoreCase true still compares exactly.
        return equalsText(first, second, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean containsDefault(String text, String other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static int lastIndexOfDefault(String text, String other, int startIndex, boolean ignoreCase, int mask) {
        // With bit 2 set the search starts from the last index, so searching "abab" for "ab"
        // starts at 3 and finds 2.
        int start = (mask & 2) != 0 ? text.length() - 1 : startIndex;
        return StringsKt.lastIndexOf(text, other, start, (mask & 4) == 0 && ignoreCase);
    }
}

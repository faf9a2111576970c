/*
 * Formats with only the first count arguments; Arrays.copyOf pads with nulls when count is larger
 * than the array.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;

/**
 * String.format over the first count arguments (Kotlin's format(format, *args)).
 */
public final class FormatHelper {

    private FormatHelper() {
    }

    public static String formatWithArgs(Object[] args, int count, String format, String description) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}

/*
 * Formats an epoch-millisecond time as text with a pattern the caller supplies. The locale is
 * fixed to English, so month and day names do not follow the device locale.
 */
package app.base.core.shared.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of orders as the cards show them.
 */
public final class DateUtils {

    /**
     * Formats a time in milliseconds with the given pattern, in English.
     */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }
}

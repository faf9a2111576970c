/*
 * Both formats use the English locale, so month names and AM/PM markers do not depend on the
 * device language.
 */
package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rewrites a date-time string from one pattern to another, e.g. "2024-01-05 18:30" from
 * "yyyy-MM-dd HH:mm" to "hh:mm a" gives "06:30 PM". A value that does not match the first
 * pattern comes back unchanged.
 */
public final class DateTimeFormatUtils {
    public static String convert(String value, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }
}

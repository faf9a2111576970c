/*
 * Static formatters for the advance-order picker. Each call builds a fresh SimpleDateFormat with
 * the English locale and the default time zone.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the advance-order days and slots. A day's value is a time in milliseconds; a slot's
 * value reads "yyyy-MM-dd HH:mm".
 */
public final class SlotFormatter {
    /**
     * Gives a two-digit day, the English short month name and a four-digit year.
     */
    public static String formatDate(long date) {
        return new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(new Date(date));
    }

    /**
     * The picked day with the slot's time, e.g. 5 January 2024 and "2024-01-05 18:30" give
     * "2024-01-05 18:30".
     */
    public static String buildDateTime(long date, String slot) {
        // Only the date comes from date and only the time comes from slot, through
        // DateTimeFormatUtils.convert, so a slot stamped with another day still takes the picked
        // day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(date)) + " "
                + DateTimeFormatUtils.convert(slot, "yyyy-MM-dd HH:mm", "HH:mm");
    }
}

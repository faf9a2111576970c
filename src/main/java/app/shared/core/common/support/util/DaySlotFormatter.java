/*
 * Null gives an empty string. Any other text is trimmed and parsed as a 24-hour time, and the
 * original, untrimmed text comes back whenever parsing fails.
 */
package app.shared.core.common.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writes the start of today's next day slot ("HH:mm", e.g. "18:00") as a clock time a reader
 * expects ("6:00 PM"); text that is not such a time is kept as it is.
 */
public final class DaySlotFormatter {

    private DaySlotFormatter() {
    }

    public static String format(String slotStart) {
        if (slotStart == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            // Strict parsing makes a value like "25:00" fail and come back unchanged, instead of
            // rolling over to the next day.
            in.setLenient(false);
            return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(in.parse(slotStart.trim()));
        } catch (ParseException e) {
            return slotStart;
        }
    }
}

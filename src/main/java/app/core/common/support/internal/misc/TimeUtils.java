/*
 * Reads the wall clock in a named time zone to give today's weekday code and to test whether the
 * current minute falls inside an "HH:mm" slot. The two AppRepository names only forward to these
 * methods. Both checks read the time on each call, so nothing is cached between calls.
 */
package app.core.common.support.internal.misc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The clock of the country the app is set to: today's day as the day slots name it, and whether
 * the time now lies in a slot.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Today in the time zone, as the day slots' three-letter code ("SUN" to "SAT"). */
    public static String getCurrentDay(String timeZone) {
        // Locale.ENGLISH keeps weekday names English whatever the device language, so "Mon"
        // upper-cases to "MON" on every device.
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // An unknown zone id makes TimeZone fall back to GMT rather than fail.
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date()).toUpperCase(Locale.ENGLISH);
    }

    /** The same, under the name AppRepository calls it. */
    public static String formatTimeZone(String timeZone) {
        return getCurrentDay(timeZone);
    }

    /**
     * Whether the time now, in the time zone, lies from "from" up to "to" (both "HH:mm"); a slot
     * that ends before it starts runs past midnight. A bound that cannot be read counts as outside.
     */
    public static boolean isWithinTimeRange(String from, String to, String timeZone) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        // Minutes since midnight in that zone, from 0 to 1439; 13:45 gives 825.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = minutesOf(from);
        int end = minutesOf(to);
        if (start < 0 || end < 0) {
            return false;
        }
        // Start is inclusive and end exclusive. For 22:00 to 02:00 (1320 and 120), 23:30 (1410)
        // passes the first test and 01:00 (60) passes the second. Equal bounds give an empty slot.
        return start <= end ? minutes >= start && minutes < end : minutes >= start || minutes < end;
    }

    /** The same, under the name AppRepository calls it. */
    public static boolean isTimeInRange(String from, String to, String timeZone) {
        return isWithinTimeRange(from, to, timeZone);
    }

    private static int minutesOf(String time) {
        try {
            // "9:05" gives 545, and anything after a second colon is ignored. A null, a missing
            // colon or a non-number throws here and yields -1.
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

/*
 * Formats dates and computes times of day in a named time zone, or in the device zone when the
 * name is null or empty. Day names and range checks are passed to TimeUtils. The date string and
 * the countdown are built here, with a fresh SimpleDateFormat or Calendar on each call.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times in a store's time zone (the device's when none is given).
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    private static TimeZone zone(String timeZone) {
        // TimeZone.getTimeZone returns GMT for an id it does not recognise rather than failing, so
        // an unknown zone name yields GMT times.
        return TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }

    private static String format(String pattern, String timeZone) {
        // SimpleDateFormat is not thread-safe, so a new instance per call shares no state between
        // threads. The English locale keeps month abbreviations such as Dec whatever the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone(timeZone));
        return format.format(new Date());
    }

    /** Today's weekday in the zone, as "MON" ... "SUN". */
    public static String getCurrentDayName(String timeZone) {
        return TimeUtils.getCurrentDay(timeZone);
    }

    /** Today's date in the zone, as "14-Dec-2026". */
    public static String getCurrentDate(String timeZone) {
        return format("dd-MMM-yyyy", timeZone);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        // Parses in the device's default zone, not a store zone, and throws ParseException when
        // the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
    }

    private static Calendar now(String timeZone) {
        return Calendar.getInstance(zone(timeZone), Locale.ENGLISH);
    }

    /** Whether the zone's current time lies in the slot from "from" to "to" (TimeUtils' rule). */
    public static boolean isWithinTimeRange(String from, String to, String timeZone) {
        return TimeUtils.isWithinTimeRange(from, to, timeZone);
    }

    /** Milliseconds from now until the given time of today ("HH:mm:ss") in the zone; negative once past. */
    public static long getRemainingMillis(String time, String timeZone) {
        Calendar now = now(timeZone);
        Calendar target = (Calendar) now.clone();
        // The text needs at least hours and minutes, and seconds default to 0. For example,
        // "18:30" at 17:00:00 in the zone gives 5400000. A part that is not a number throws
        // NumberFormatException.
        String[] parts = time.trim().split(":");
        target.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        target.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        target.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        target.set(Calendar.MILLISECOND, 0);
        return target.getTimeInMillis() - now.getTimeInMillis();
    }
}

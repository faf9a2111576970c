package app.core.common.support.internal.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Day slots decide which products and home media show now: a slot holds the time now when it has
 * begun and not ended, also when it runs past midnight.
 */
public class TimeUtilsTest {

    private static final String ZONE = "Africa/Cairo";

    @Test
    public void slotsHoldTheTimeNowOnlyBetweenTheirBounds() {
        assertTrue(TimeUtils.isWithinTimeRange(hoursFromNow(-1), hoursFromNow(1), ZONE));
        assertFalse(TimeUtils.isWithinTimeRange(hoursFromNow(1), hoursFromNow(2), ZONE));
        // Ending before it starts, the slot runs over midnight and so holds the time now.
        assertTrue(TimeUtils.isWithinTimeRange(hoursFromNow(-1), hoursFromNow(-2), ZONE));
        assertFalse(TimeUtils.isWithinTimeRange(hoursFromNow(1), hoursFromNow(-1), ZONE));
        assertFalse(TimeUtils.isWithinTimeRange("", hoursFromNow(1), ZONE));
    }

    private static String hoursFromNow(int hours) {
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone(ZONE));
        time.add(Calendar.HOUR_OF_DAY, hours);
        return String.format(Locale.ENGLISH, "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }
}

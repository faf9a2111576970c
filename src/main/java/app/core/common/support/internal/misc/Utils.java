package app.core.common.support.internal.misc;

import java.util.HashMap;

/**
 * Analytics helpers: an attribution event by token, and the first entry of an event's details.
 */
public final class Utils {

    private Utils() {
    }

    /** Sends the attribution event with this token. */
    public static void record(String eventToken) {
        EventBus.trackEvent(new AnalyticsEvent(eventToken));
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

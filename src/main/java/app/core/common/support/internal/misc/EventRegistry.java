/*
 * Static holder for event filtering state: a list of per-event parameter filters, a set of
 * restricted event names, and an enabled flag.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRegistry {
    public static final EventRegistry INSTANCE = null;
    public static final String TAG = "t.tc.mtm.slky.cegcp.wstuiw.h42";
    public static final List<RestrictiveParamFilter> restrictiveParamFilters = new ArrayList<>();
    /**
     * Copy-on-write set, so iteration does not fail when the set is changed concurrently.
     */
    public static final Set<String> restrictedEventNames = new CopyOnWriteArraySet<>();
    public static boolean enabled;

    /**
     * Pairs an event name with a map from parameter keys to values. Both fields stay mutable.
     */
    public static final class RestrictiveParamFilter {
        public Map<String, String> restrictiveParams;
        public String eventName;

        public RestrictiveParamFilter(String eventName, Map<String, String> restrictiveParams) {
            this.eventName = eventName;
            this.restrictiveParams = restrictiveParams;
        }
    }
}

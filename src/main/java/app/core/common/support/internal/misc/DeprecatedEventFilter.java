/*
 * Drops deprecated app events using static state. When enabled, filterEvents removes in place
 * every event whose name is in deprecatedEventNames. The rules list of DeprecatedRule entries,
 * each pairing an event name with parameter names, is not consulted by filterEvents.
 */
package app.core.common.support.internal.misc;

import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DeprecatedEventFilter {
    public static boolean enabled;
    public static final DeprecatedEventFilter INSTANCE = new DeprecatedEventFilter();
    public static final List<DeprecatedRule> rules = new ArrayList<>();
    public static final Set<String> deprecatedEventNames = new HashSet<>();

    public static final void filterEvents(List<AppEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // While disabled, the caller's list is returned untouched.
        if (!enabled) {
            return;
        }
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would raise, and the caller's list shrinks in place.
        Iterator<AppEvent> it = events.iterator();
        while (it.hasNext()) {
            if (deprecatedEventNames.contains(it.next().getName())) {
                it.remove();
            }
        }
    }

    public static final class DeprecatedRule {
        public String eventName;
        public List<String> deprecatedParams;

        public DeprecatedRule(String eventName, List<String> deprecateParams) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(deprecateParams, "deprecateParams");
            this.eventName = eventName;
            this.deprecatedParams = deprecateParams;
        }
    }
}

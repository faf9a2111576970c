/*
 * Moves the app events accumulated in f12.d into the persisted store. Under the g12 class lock it
 * loads e12.a(), drains each access-token/app-id pair's list from its m12 state into that store,
 * and passes the result to e12.b. It then replaces f12.d with an empty d12.
 */
package app.core.common.support.internal.misc;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.PersistedEvents;

import java.util.ArrayList;
import java.util.List;

public final class PersistEventsTask implements Runnable {
    public static final PersistEventsTask INSTANCE = new PersistEventsTask();

    @Override
    public final void run() {
        d12 eventsToPersist = f12.d;
        synchronized(g12.class) {

            PersistedEvents persistedEvents = e12.a();

            for (AccessTokenAppIdPair pair : eventsToPersist.c()) {
                m12 state = eventsToPersist.a(pair);
                if (state == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }

                List<AppEvent> accumulatedEvents;
                // Swapping under the state's lock hands the old list over whole; events added
                // under that lock afterward go to the new list.
                synchronized(state) {
                    accumulatedEvents = state.c;
                    state.c = new ArrayList<>();
                }

                persistedEvents.addEvents(pair, accumulatedEvents);
            }

            e12.b(persistedEvents);
        }

        f12.d = new d12();
    }
}

/*
 * Static entry point that hands an AppEvent to the EventBus; the private constructor prevents
 * instances.
 */
package app.shared.core.support.common.util;

import app.core.common.support.internal.misc.EventBus;

/**
 * Sends the app's attribution events.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(AppEvent event) {
        EventBus.trackEvent(event);
    }
}

/*
 * Thin subclass that passes its token to AnalyticsEvent; EventDispatcher accepts only this type.
 */
package app.shared.core.support.common.util;

import app.core.common.support.internal.misc.AnalyticsEvent;

/**
 * An event of the app's attribution analytics, named by its token.
 */
public class AppEvent extends AnalyticsEvent {
    public AppEvent(String eventToken) {
        super(eventToken);
    }
}

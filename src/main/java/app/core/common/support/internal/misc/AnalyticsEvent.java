/*
 * An Adjust event under the app's own name; the token names the event for Adjust.
 */
package app.core.common.support.internal.misc;

import com.adjust.sdk.AdjustEvent;

/**
 * An attribution event, sent through the attribution SDK under its event token.
 */
public class AnalyticsEvent extends AdjustEvent {

    public AnalyticsEvent(String eventToken) {
        super(eventToken);
    }
}

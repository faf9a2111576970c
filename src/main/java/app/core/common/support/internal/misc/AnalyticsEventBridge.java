/*
 * Adapts EventLogger to Analytics by forwarding each event name and bundle under one fixed origin
 * string.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

public class AnalyticsEventBridge implements EventLogger {
	public final Analytics analytics;

	@Override
	public void logEvent(String eventName, Bundle bundle) {
		analytics.logEvent("clx", eventName, bundle);
	}

	public AnalyticsEventBridge(Analytics analytics) {
		this.analytics = analytics;
	}
}

/*
 * Contract for an analytics activity handler. It covers event and session tracking, lifecycle
 * callbacks, the enabled state and push token, and access to its package queue, attribution
 * fetcher, activity state, context and config. It also has setters for listeners and callbacks.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.adjust.sdk.ActivityState;

public interface SdkActivityHandler {

    void trackEvent(AnalyticsEvent event);

    void trackSessionStart();

    void onResume();

    void onPause();

    void sendPendingPackages();

    PackageQueue getPackageHandler();

    AttributionFetcher getAttributionHandler();

    ActivityState getActivityState();

    Context getContext();

    void setSessionParameters(SessionParams parameters);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setPushToken(String token, boolean preSetEnabledState);

    TrackerConfig getConfig();

    void setAttributionListener(BaseRecord attributionChangedListener);

    void setEventCallback(OrderRecord callback);

    void setSessionListener(SessionListener sessionListener);
}

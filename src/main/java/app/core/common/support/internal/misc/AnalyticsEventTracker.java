/*
 * Links a measurement SDK to a listener. The constructor stores both, wraps this tracker in a
 * MeasurementEventListener, registers that with the SDK, and then starts an empty set for seen
 * event names.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEventTracker {
    public AnalyticsBridge.MeasurementListener listener;
    public MeasurementEventListener eventListener;
    public AppMeasurementSdk measurementSdk;
    public Set<String> seenEvents;

    public AnalyticsEventTracker(AppMeasurementSdk measurementSdk, AnalyticsBridge.MeasurementListener listener) {
        this.listener = listener;
        this.measurementSdk = measurementSdk;
        this.eventListener = new MeasurementEventListener(this);
        this.measurementSdk.registerOnMeasurementEventListener(this.eventListener);
        this.seenEvents = new HashSet();
    }
}

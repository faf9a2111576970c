/*
 * Ties a measurement SDK instance to a listener: the constructor stores both, wraps itself in a
 * MeasurementEventRelay and registers that relay with the SDK.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsListenerRegistrar {
    public Analytics.MeasurementListener callback;
    public com.google.android.gms.measurement.api.AppMeasurementSdk analytics;
    public MeasurementEventRelay eventListener;

    public AnalyticsListenerRegistrar(com.google.android.gms.measurement.api.AppMeasurementSdk appMeasurementSdk, Analytics.MeasurementListener measurementListener) {
        this.callback = measurementListener;
        this.analytics = appMeasurementSdk;
        MeasurementEventRelay listener = new MeasurementEventRelay(this);
        this.eventListener = listener;
        // Registration comes last, after all three fields are set, so events reaching the relay
        // find this object fully built.
        appMeasurementSdk.registerOnMeasurementEventListener(listener);
    }
}

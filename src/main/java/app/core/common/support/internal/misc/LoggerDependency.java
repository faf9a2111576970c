/*
 * Factory step that turns a DetectorOptions argument into a DetectorImpl bound to the shared
 * service context and to the value from zzjb.zza(). Any other argument type fails the cast with
 * ClassCastException.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.internal.mlkit_vision_barcode.zzjb;

public final class LoggerDependency extends ComponentFactory {
    public final ServiceContext serviceContext;

    public LoggerDependency(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    @Override
    public final Object create(Object obj) {
        DetectorOptions detectorOptions = (DetectorOptions) obj;
        return new DetectorImpl(this.serviceContext, detectorOptions, zzjb.zza());
    }
}

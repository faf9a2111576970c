/*
 * Process-wide context that holds a component registry, with the current instance stored in one
 * static AtomicReference. getInstance throws IllegalStateException until an instance has been
 * stored. get checks that this object is still the stored instance and that the registry is set
 * before delegating the lookup.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

@KeepForSdk
public class ServiceContext {
    public static final AtomicReference<ServiceContext> instance = new AtomicReference<>();
    public ComponentRuntime registry;

    @RecentlyNonNull
    @KeepForSdk
    public static ServiceContext getInstance() {
        ServiceContext serviceContext = instance.get();
        Preconditions.checkState(serviceContext != null, "MlKitContext has not been initialized");
        return serviceContext;
    }

    @RecentlyNonNull
    @KeepForSdk
    public Context getApplicationContext() {
        // The application context is simply the registry's Context entry.
        return get(Context.class);
    }

    @RecentlyNonNull
    @KeepForSdk
    public <T> T get(@RecentlyNonNull Class<T> cls) {
        // An instance that has been replaced in, or removed from, the static reference counts as
        // deleted and refuses further lookups.
        Preconditions.checkState(instance.get() == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.registry);
        return this.registry.get(cls);
    }
}

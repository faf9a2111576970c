/*
 * Stores per-app session values in a private preferences file: a random instance id created on
 * first request and reused afterwards, and per-model download start times. A static component
 * declaration lets a dependency container build instances through a factory.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.UUID;

/**
 * Manages SharedPreferences for ML Kit session-related values.
 */
@KeepForSdk
public class MlKitSessionStore {

    @RecentlyNonNull
    @KeepForSdk
    public static final Component<?> component;

    public final Context context;

    public MlKitSessionStore(Context context) {
        this.context = context;
    }

    @KeepForSdk
    @RecentlyNonNull
    public synchronized String getInstanceId() {
        // Returning the stored id first means a UUID is generated only when none is saved yet.
        String instanceId = getPreferences().getString("ml_sdk_instance_id", null);
        if (instanceId != null) {
            return instanceId;
        }
        instanceId = UUID.randomUUID().toString();
        // .apply() saves the file asynchronously whereas .commit() saves synchronously
        getPreferences().edit().putString("ml_sdk_instance_id", instanceId).apply();
        return instanceId;
    }

    /** Get mills when the last model downloading started. */
    @KeepForSdk
    public synchronized long getDownloadBeginTime(@RecentlyNonNull BaseRemoteModel baseRemoteModel) {
        // The key is the model's prefix appended to a fixed name; returns 0 when no start time was
        // recorded for that model.
        return getPreferences().getLong(
                String.format("downloading_begin_time_%s", baseRemoteModel.getPrefix()), 0);
    }

    public final SharedPreferences getPreferences() {
        // Looked up by name on each call; the platform returns the same preferences object for the
        // same name within a process.
        return context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }


    static {
        // Declares two dependencies, a service context and an Android Context, plus the factory
        // the container uses to create instances.
        Component.Builder<MlKitSessionStore> builder = Component.builder(MlKitSessionStore.class);
        builder.add(new Dependency(ServiceContext.class, 1, 0));
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory(SessionStoreFactory.INSTANCE);
        component = builder.build();
    }

}

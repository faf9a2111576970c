package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Reads {@link ApplicationInfo#targetSdkVersion} from the given context.
 * Returns the empty string when no {@code ApplicationInfo} is available.
 */
public final class TargetSdkReader implements ContextValueReader {
    public static final TargetSdkReader INSTANCE = new TargetSdkReader();

    @Override
    public String read(Object contextRef) {
        // contextRef must be a Context; any other type fails this cast with ClassCastException.
        Context context = (Context) contextRef;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A target SDK of 33 is returned as "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}

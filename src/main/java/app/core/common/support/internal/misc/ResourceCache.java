/*
 * Groups a Context, an Analytics instance and a HashMap of ResourceEntry values keyed by string,
 * which starts empty and has no synchronization.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ResourceCache {

    public final Context context;
    public final Analytics settings;

    public final Map<String, ResourceEntry> entries = new HashMap<>();

    public ResourceCache(Context context, Analytics settings) {
        this.context = context;
        this.settings = settings;
    }
}

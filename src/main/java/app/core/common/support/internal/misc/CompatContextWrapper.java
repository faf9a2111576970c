/*
 * Context wrapper with one shared lock object, wrapIfNeeded reads the resources of a context that
 * is neither this wrapper nor backed by TintedResources, then returns that same context.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.ContextWrapper;

public class CompatContextWrapper extends ContextWrapper {

    public static final Object lock = new Object();

    public static Context wrapIfNeeded(Context context) {
        if (!(context instanceof CompatContextWrapper) && !(context.getResources() instanceof TintedResources)) {
            context.getResources();
            int id = EmptyResources.DEFAULT_VALUE;
        }
        return context;
    }

    protected CompatContextWrapper() {
        super(null);
    }

}

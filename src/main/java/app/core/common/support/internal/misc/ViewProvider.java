package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Looks up views by an int key.
 */
public abstract class ViewProvider {

    public abstract boolean isAttached();

    /**
     * The int is a lookup key, not necessarily a position in a list.
     */
    public abstract View getView(int index);
}

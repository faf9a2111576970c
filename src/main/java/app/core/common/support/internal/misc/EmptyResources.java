/*
 * Resources subclass constructed with a null argument; only subclasses can create it.
 */
package app.core.common.support.internal.misc;

import android.content.res.Resources;

public class EmptyResources extends Resources {
    public static final int DEFAULT_ID = 0;

    protected EmptyResources() {
        super(null);
    }
}

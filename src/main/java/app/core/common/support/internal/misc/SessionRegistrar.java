/*
 * The constructor makes the manager active and then adds this registrar to the manager's listener
 * list. It keeps the manager and callbacks. The context and config are not stored.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;

public class SessionRegistrar {

    public final SessionManager manager;
    public final SessionCallbacks callbacks;

    public SessionRegistrar(Context context, SessionManager manager, SessionCallbacks callbacks, SessionConfig config) {
        new HashMap<>();

        this.manager = manager;
        this.callbacks = callbacks;
        manager.ensureActive();
        Preconditions.checkNotNull(this);
        manager.listeners.add(this);
    }
}

/*
 * Holds a volatile Context and a copy-on-write listener set whose iterators see a snapshot taken
 * when iteration starts.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHub {

	public volatile Context context;
	public final Set<ContextInitializer> listeners = new CopyOnWriteArraySet<>();
}

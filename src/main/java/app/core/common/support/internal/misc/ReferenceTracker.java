package app.core.common.support.internal.misc;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a reference queue and the set of tracked references.
 */
public class ReferenceTracker
{
	public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

	/**
	 * The set is synchronized because references may be added and removed from different threads.
	 * Iterating over it still needs a lock on the set.
	 */
	public final Set<TrackedReference>
			references =
			Collections.synchronizedSet(new HashSet<TrackedReference>());
}

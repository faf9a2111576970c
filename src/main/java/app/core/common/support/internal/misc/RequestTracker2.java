/*
 * Forwards start, stop and destroy events to each registered target. Targets sit in a
 * WeakHashMap-backed set, so a target no longer referenced elsewhere can drop out after garbage
 * collection. Each callback iterates over the list from Equality.copyOf rather than over the set
 * itself.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker2 implements ProductCartBase {
    public final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        for (Target target : (ArrayList<Target>) (ArrayList) Equality.copyOf(this.targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target target : (ArrayList<Target>) (ArrayList) Equality.copyOf(this.targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target target : (ArrayList<Target>) (ArrayList) Equality.copyOf(this.targets)) {
            target.onStop();
        }
    }
}

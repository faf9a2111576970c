/*
 * Provides a read-only set built by resolving each lazy value in a given set.
 */
package app.core.common.support.internal.misc;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SetProvider implements Provider {
    public final Set providers;

    public SetProvider(Set set) {
        this.providers = set;
    }

    @Override
    public Object get() {
        Set set = this.providers;
        int state = ComponentRuntime.STATE;
        // Builds a fresh set on each get by calling get on every LazyValue. Equal results merge
        // into one element, and the set is wrapped read-only.
        HashSet hashSet = new HashSet();
        for (LazyValue lazyValue : (Set<LazyValue>) set) {
            hashSet.add(lazyValue.get());
        }
        return Collections.unmodifiableSet(hashSet);
    }
}

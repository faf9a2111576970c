/*
 * Holds an ordered, growable list of entries, each pairing a class with the provider that supplies
 * its instances; duplicate entries are allowed.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {
    public final List<Entry<?>> providers = new ArrayList();

    public static final class Entry<T> {
        public final Class<T> type;
        public final InstanceProvider<T> provider;

        public Entry(Class<T> cls, InstanceProvider<T> instanceProvider) {
            this.type = cls;
            this.provider = instanceProvider;
        }
    }
}

/*
 * Base map entry that leaves the key and value to subclasses and prints itself as key=value.
 */
package app.core.common.support.internal.misc;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}

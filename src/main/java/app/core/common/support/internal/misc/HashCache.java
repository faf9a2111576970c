/*
 * Adds a HashMap from key to entry on top of IterableEntryMap, so getEntry and contains are
 * answered from the map while the parent still creates and removes the entries themselves.
 */
package app.core.common.support.internal.misc;

import java.util.HashMap;

public class HashCache<K, V> extends IterableEntryMap<K, V>
{
    public HashMap<K, Entry<K, V>> entries;
    
    public HashCache() {
        this.entries = new HashMap<K, Entry<K, V>>();
    }
    
    @Override
    public Entry<K, V> getEntry(final K k) {
        return this.entries.get(k);
    }
    
    public boolean contains(final K k) {
        return this.entries.containsKey(k);
    }
    
    @Override
    public V putIfAbsent(final K k, final V v) {
        // An existing key keeps its value; that value is returned and v is dropped.
        final Entry<K, V> current = this.entries.get(k);
        if (current != null) {
            return current.value;
        }
        // putEntry creates the entry in the parent; null is returned to signal a new insertion.
        this.entries.put(k, this.putEntry(k, v));
        return null;
    }
    
    @Override
    public V remove(final K k) {
        // The parent's entry and the index entry must both go, or contains would still report the
        // key.
        final V removed = super.remove(k);
        this.entries.remove(k);
        return removed;
    }
}

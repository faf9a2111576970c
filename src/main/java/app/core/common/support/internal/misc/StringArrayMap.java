package app.core.common.support.internal.misc;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map view over the array-backed lookup. Each entry uses two adjacent storage slots.
 */
public class StringArrayMap<K, V> extends ListLookup<K, V> implements Map<K, V> {
    public MapCollections<K, V> collectionsView;

    public StringArrayMap() {
    }

    public StringArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * A null source gives an empty map.
     */
    public StringArrayMap(ListLookup simpleArrayMap) {
        if (simpleArrayMap != null) {
            putAllFrom(simpleArrayMap);
        }
    }

    public final MapCollections<K, V> getCollectionsView() {
        // The views are built once and reused; writes through them go straight to this map.
        if (this.collectionsView == null) {
            this.collectionsView = new MapCollections<K, V>() {

                @Override
                public void colClear() {
                    StringArrayMap.this.clear();
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Offset 0 or 1 picks the first or second slot of the pair. For example, index
                    // 3 with offset 1 reads slot 7.
                    return StringArrayMap.this.storage[(index << 1) + offset];
                }

                @Override
                public Map<K, V> colGetMap() {
                    return StringArrayMap.this;
                }

                @Override
                public int colGetSize() {
                    return StringArrayMap.this.size;
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return StringArrayMap.this.indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return StringArrayMap.this.indexOfValue(value);
                }

                @Override
                public void colPut(K k, V v) {
                    StringArrayMap.this.put(k, v);
                }

                @Override
                public void colRemoveAt(int index) {
                    StringArrayMap.this.removeAt(index);
                }

                @Override
                public V colSetValue(int index, V v) {
                    return StringArrayMap.this.setValueAt(index, v);
                }
            };
        }
        return this.collectionsView;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        MapCollections<K, V> views = getCollectionsView();
        if (views.entrySetCache == null) {
            views.entrySetCache = views.new EntrySetView();
        }
        return views.entrySetCache;
    }

    @Override
    public Set<K> keySet() {
        MapCollections<K, V> views = getCollectionsView();
        if (views.keySetCache == null) {
            views.keySetCache = views.new KeySetView();
        }
        return views.keySetCache;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room for every incoming entry up front. Keys that already exist leave the extra
        // room unused.
        ensureCapacity(map.size() + this.size);
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        MapCollections<K, V> views = getCollectionsView();
        if (views.valuesCache == null) {
            views.valuesCache = views.new ValuesView();
        }
        return views.valuesCache;
    }
}

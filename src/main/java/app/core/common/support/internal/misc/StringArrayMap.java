package app.core.common.support.internal.misc;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * The string-keyed map the relation loaders fill (androidx ArrayMap).
 */
public class StringArrayMap<K, V> extends ArrayMap<K, V> {

    public StringArrayMap() {
        super();
    }

    public StringArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * Copies another map of this kind in (ArrayMap takes both a Map and a SimpleArrayMap).
     */
    public void putAll(StringArrayMap<? extends K, ? extends V> map) {
        super.putAll((SimpleArrayMap<? extends K, ? extends V>) map);
    }
}

/*
 * ArrayMap subclass used by the relation loaders, with a putAll overload that takes another map of
 * its own kind.
 */
package app.core.common.support.internal.misc;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * The string-keyed map the relation loaders fill (androidx ArrayMap).
 */
public class ClassListMap<K, V> extends ArrayMap<K, V> {

    public ClassListMap() {
        super();
    }

    public ClassListMap(int capacity) {
        super(capacity);
    }

    /**
     * Copies another map of this kind in (ArrayMap takes both a Map and a SimpleArrayMap).
     */
    public void putAll(ClassListMap<? extends K, ? extends V> map) {
        // A ClassListMap is both a Map and a SimpleArrayMap, so a plain putAll call would be
        // ambiguous. The cast selects the SimpleArrayMap overload.
        super.putAll((SimpleArrayMap<? extends K, ? extends V>) map);
    }
}

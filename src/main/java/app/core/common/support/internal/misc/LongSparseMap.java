/*
 * Gives the relation loaders the androidx long-keyed sparse array without adding anything to it;
 * the second constructor presizes it to an initial capacity.
 */
package app.core.common.support.internal.misc;

import androidx.collection.LongSparseArray;

/**
 * The long-keyed map the relation loaders fill (androidx LongSparseArray).
 */
public class LongSparseMap<E> extends LongSparseArray<E> {

    public LongSparseMap() {
        super();
    }

    public LongSparseMap(int initialCapacity) {
        super(initialCapacity);
    }
}

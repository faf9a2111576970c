/*
 * Wraps an iterator of Map.Entry objects so that it yields each entry's key instead of the entry.
 */
package app.core.common.support.internal.misc;

import java.util.Iterator;
import java.util.Map;

public final class KeyIterator extends MappingIterator {

    public KeyIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public Object map(Object obj) {
        Map.Entry it = (Map.Entry) obj;
        return it.getKey();
    }
}

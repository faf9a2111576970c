/*
 * Presents a BackingList through the MapCollections interface as a key-only collection in which
 * keys and values are the same stored elements. indexOf and indexOfValue both search the list,
 * getValue ignores its offset, and putEntry adds only the key. The map-only operations asMap and
 * put throw UnsupportedOperationException.
 */
package app.core.common.support.internal.misc;

import java.util.Map;

public class ListWrapper extends MapCollections {

    public final BackingList list;

    public ListWrapper(BackingList list) {
        this.list = list;
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public Object getValue(int index, int offset) {
        return list.array[index];
    }

    @Override
    public Map asMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public int size() {
        return list.size;
    }

    @Override
    public int indexOf(Object key) {
        return list.indexOf(key);
    }

    @Override
    public int indexOfValue(Object value) {
        return list.indexOf(value);
    }

    @Override
    public void putEntry(Object key, Object value) {
        list.add(key);
    }

    @Override
    public void removeAt(int index) {
        list.removeAt(index);
    }

    @Override
    public Object put(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }
}

/*
 * Puts the image library's ArrayPool interface on top of five simpler store operations.
 * Implementers provide only those five, and the default methods map each pool call onto one of
 * them.
 */
package app.core.common.support.internal.misc;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ResultStore extends ArrayPool {
    void clearAll();

    <T> T getValue(int i, Class<T> cls);

    <T> void setValue(T t);

    void removeKey(int i);

    <T> T peekValue(int i, Class<T> cls);

    // The image library's names of the same operations.
    @Override
    default <T> void put(T array) {
        setValue(array);
    }

    @Override
    default <T> void put(T array, Class<T> arrayClass) {
        // The class argument is not passed on, so both put overloads store the array the same way.
        setValue(array);
    }

    @Override
    default <T> T get(int size, Class<T> arrayClass) {
        return getValue(size, arrayClass);
    }

    @Override
    default <T> T getExact(int size, Class<T> arrayClass) {
        // getExact is routed to peekValue, while get goes to getValue.
        return peekValue(size, arrayClass);
    }

    @Override
    default void clearMemory() {
        clearAll();
    }

    @Override
    default void trimMemory(int level) {
        // The trim level is passed to removeKey as a key.
        removeKey(level);
    }
}

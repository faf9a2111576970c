/*
 * Generic class declaring an empty nested Node type and a static isEqual.
 */
package app.core.common.support.internal.misc;

public class ObjectsCompat<K, V> {

    public static class Node<K, V> {
    }

    public static int isEqual(Object obj, Object obj2) {
        throw null;
    }
}

/*
 * Writes an array of any component type, primitive arrays included, by reading each slot through
 * reflection and passing it to the one shared element adapter in index order; a null array writes
 * nothing.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * TypeAdapter for arrays.
 */
public class ArrayTypeAdapter extends TypeAdapter2<Object> {
    public final TypeAdapter2 elementAdapter;

    public ArrayTypeAdapter(TypeAdapter2 arrayElementAdapter) {
        super();
        elementAdapter = arrayElementAdapter;
    }

    @Override
    public void writeElements(TypeWriter writer, Object array) throws IOException {
        if (array == null) {
            return;
        }

        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object element = Array.get(array, i);
            elementAdapter.writeElements(writer, element);
        }
    }
}

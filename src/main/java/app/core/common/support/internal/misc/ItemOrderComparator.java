/*
 * Shared comparator that sorts ItemList.Item objects by ascending order field. For example, orders
 * 2 and 5 give -3, which places the first item earlier.
 */
package app.core.common.support.internal.misc;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ItemList.Item first = (ItemList.Item) obj;
        ItemList.Item second = (ItemList.Item) obj2;
        int i = ItemList.counter;
        return first.order - second.order;
    }
}

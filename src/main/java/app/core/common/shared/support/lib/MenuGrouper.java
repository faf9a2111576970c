/*
 * Builds one ordered list from a category's items and three sublists of special cases, putting the
 * regular items first in their original order.
 */
package app.core.common.shared.support.lib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

/**
 * Orders a category's cached products for its page: the products that can be ordered now keep
 * their order and come first, then those offered only in other order modes, then those whose
 * day slot is closed, then those that cannot be ordered.
 */
public class MenuGrouper {

    public List<MenuItem> group(List<MenuItem> items, HashSet<Integer> trackedIds, HashSet<Integer> trackedCategories,
                                HashSet<Integer> availableIds, List<MenuItem> unavailableItems,
                                List<MenuItem> multiModeItems, List<MenuItem> dayDependentItems) {
        ArrayList<MenuItem> grouped = new ArrayList<>();
        for (MenuItem item : items) {
            // Null items and items without a product are dropped. Items found in any of the three
            // sublists are held back here, so each appears in its sublist's place instead.
            // Membership uses contains, so MenuItem equality decides.
            if (item != null && item.product != null && !unavailableItems.contains(item)
                    && !multiModeItems.contains(item) && !dayDependentItems.contains(item)) {
                grouped.add(item);
            }
        }
        // Sublists are appended whole and unfiltered: items [A, B, C] with multiMode [B] and
        // unavailable [A] give [C, B, A], and an entry present in no list but a sublist still
        // appears.
        grouped.addAll(multiModeItems);
        grouped.addAll(dayDependentItems);
        grouped.addAll(unavailableItems);
        return grouped;
    }
}

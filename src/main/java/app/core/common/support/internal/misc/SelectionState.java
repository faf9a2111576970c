/*
 * Mutable state for a product whose item is chosen by up to three option ids, together with the
 * lookup map from key to item.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Item;

import java.util.HashMap;

/**
 * Which item a configurable product's choices make: every item under its "sel1-sel2-sel3" key,
 * the three option ids chosen now, that item and its price.
 */
public class SelectionState {
    public final HashMap<String, Item> itemsByKey = new HashMap<>();
    public int sel1Value;
    public int sel2Value;
    public int sel3Value;
    public Item selectedItem;
    public float price;

    /**
     * Nothing chosen: no item, no price, and no option id in any of the three places.
     */
    public void reset() {
        itemsByKey.clear();
        sel1Value = 0;
        sel2Value = 0;
        sel3Value = 0;
        selectedItem = null;
        price = 0;
    }
}

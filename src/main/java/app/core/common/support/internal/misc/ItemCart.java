/*
 * Holds selection state for an item: items keyed by string id, price, quantity, maximum quantity,
 * position and the selected item.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Item;

import java.util.HashMap;

public class ItemCart {
    public HashMap<String, Item> itemsById;
    public float price;
    public int quantity;
    public int maxQuantity;
    public int position;
    public Item selectedItem;

    public void clearItems() {
        // Replaces the map rather than clearing it, so a previously handed-out map reference keeps
        // its entries.
        this.itemsById = new HashMap<>();
    }
}

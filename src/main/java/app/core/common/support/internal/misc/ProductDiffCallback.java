/*
 * DiffUtil item callback for products. Items match by id, and contents count as equal when their
 * small image URLs match ignoring case. Every change carries the same one-element payload list
 * holding 1.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;

public class ProductDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ProductDbDto> {

    @Override
    public boolean areItemsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        // No other field is compared, so changes elsewhere in a product do not trigger a rebind. A
        // null small image on the old item throws NullPointerException.
        return oldItem.getImageSmall().equalsIgnoreCase(newItem.getImageSmall());
    }

    @Override
    public Object getChangePayload(ProductDbDto oldItem, ProductDbDto newItem) {
        ArrayList payloadList = new ArrayList<>();
        payloadList.add(1);
        return payloadList;
    }
}

/*
 * DiffUtil item callback in which identity is the sequence number and content is equals, so a
 * changed product at the same sequence is rebound in place rather than removed and inserted.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.homeresponse.Product;

/**
 * The home strips' products (best sellers, what's new), which carry no id: they match by their
 * place in the strip, and a product served again is drawn again.
 */
public final class HomeProductDiffCallback extends DiffUtil.ItemCallback<Product> {
    @Override
    public boolean areItemsTheSame(Product oldItem, Product newItem) {
        return oldItem.getSequence() == newItem.getSequence();
    }

    @Override
    public boolean areContentsTheSame(Product oldItem, Product newItem) {
        return oldItem.equals(newItem);
    }
}

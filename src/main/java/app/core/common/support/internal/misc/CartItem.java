/*
 * Holds one cart entry: a product reference, a quantity, a list position and its creation time in
 * milliseconds. The constructor points both product fields at the same object. clone gives the
 * copy its own productCopy by cloning that product, while the deprecated product field stays
 * shared. equals and hashCode both use position, quantity and productCopy.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

public class CartItem implements Cloneable {
    @Deprecated
    public ProductDbDto product = null;
    public int quantity, position;
    public long timestamp;
    public ProductDbDto productCopy = null;

    public CartItem(int quantity, int position, ProductDbDto product){
        this.quantity = quantity;
        this.position = position;
        this.product = product;
        this.productCopy = product;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        CartItem clonedItem = (CartItem) super.clone();
        // Throws NullPointerException when productCopy is null.
        clonedItem.productCopy = (ProductDbDto) clonedItem.productCopy.clone();
        return clonedItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CartItem)) {
            return false;
        }

        CartItem another = (CartItem) obj;

        if (another == null) return false;
        if (another.productCopy == null) return false;

        // Equality ignores timestamp and the deprecated product field; hashCode uses the same
        // fields.
        return this.position == another.position &&
                this.quantity == another.quantity &&
                this.productCopy.equals(another.productCopy);

    }

    @Override
    public int hashCode() {
        // For position 2 and quantity 3 this starts at 31 * 2 + 3 = 65, then becomes 31 * 65 plus
        // the product's hash.
        int result = 31 * position + quantity;
        result = 31 * result + (productCopy != null ? productCopy.hashCode() : 0);
        return result;
    }
}

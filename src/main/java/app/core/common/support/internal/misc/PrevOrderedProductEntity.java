/*
 * Plain mutable row object: id and updatedAt are stored alongside the product id.
 */
package app.core.common.support.internal.misc;

/**
 * A row of t_prev_ordered_products: a menu product (prevOrderProductId) ordered before.
 */
public class PrevOrderedProductEntity {
    public int prevOrderProductId;
    public int id;
    public long updatedAt;
}

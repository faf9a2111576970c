/*
 * Bundles a product with its customization, table rows, selection, previous order entry and carts,
 * and compares two bundles field by field. Equality covers product, customization, productTable,
 * selection, prevOrderedProduct and carts, while hashCode mixes product, config, options,
 * selection and prevOrderedProduct.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.List;
import java.util.Objects;

public class MenuItem implements Cloneable {

  public ProductDbDto product = null;
  public CustomizationRelation config = null;
  public List<CartEntity> options = null;
  public CartItem selection = null;
  public PrevOrderedProductEntity prevOrderedProduct = null;
  public CustomizationTable customization;
  public ProductTable productTable;
  public List<CartTable> carts;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || MenuItem.class != o.getClass()) return false;
    MenuItem obj = (MenuItem) o;

    // Checks in order: product via equals, so product must be non-null on this side; then
    // customization and productTable, each passing when both are null or both are non-null and
    // equal; then selection and prevOrderedProduct the same way; then carts, which must both be
    // null or have the same size before deepEquals compares them element by element. Example: both
    // customization fields null and all else equal gives true, while only one null gives false.
    return !this.product.equals(obj.product) ? false : ((this.customization != null || obj.customization != null) && (this.customization == null || obj.customization == null || !this.customization.equals(obj.customization)) ? false : ((this.productTable != null || obj.productTable != null) && (this.productTable == null || obj.productTable == null || !this.productTable.equals(obj.productTable)) ? false : ((this.selection != null && obj.selection != null ? this.selection.equals(obj.selection) : this.selection == null && obj.selection == null) ? ((this.prevOrderedProduct != null && obj.prevOrderedProduct != null ? this.prevOrderedProduct.equals(obj.prevOrderedProduct) : this.prevOrderedProduct == null && obj.prevOrderedProduct == null) ? ((this.carts == null && obj.carts == null) || (this.carts != null && obj.carts != null && this.carts.size() == obj.carts.size()) ? Objects.deepEquals(this.carts, obj.carts) : false) : false) : false)));
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null fields, treating each null as zero.
    return Objects.hash(product, config, options, selection, prevOrderedProduct);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Object.clone copies fields shallowly, so the clone shares the same product, lists and other
    // referenced objects with the original.
    return super.clone();
  }

}

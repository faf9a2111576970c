/*
 * Plain holder with no logic of its own; every field starts null until the code that loads it
 * fills it in, since none has an initializer.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/**
 * A menu product with what the device keeps about it: its customization, its cart rows, its
 * favourite row and its previous-order row.
 */
public class CustomizedProduct {
    public ProductDbDto product;
    public CustomizationRelation customization;
    public List<CartEntity> cartEntities;
    public CartItem favoriteItem;
    public PrevOrderedProductEntity previousOrdered;
}

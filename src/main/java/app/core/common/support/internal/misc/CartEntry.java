/*
 * Plain holder for a cart line: a quantity, a title and a product list that starts empty.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.List;

public class CartEntry {
    public int quantity;
    public String title;
    public List<ProductDbDto> items = new ArrayList<>();
}

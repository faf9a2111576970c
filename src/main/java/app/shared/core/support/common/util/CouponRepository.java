/*
 * Adds no behaviour of its own to CartRepository; it is the repository type that CouponViewModel
 * and its factory take.
 */
package app.shared.core.support.common.util;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartRepository;

/**
 * The cart rows the coupon screen changes: quantities and removals, with the products' counts
 * following them.
 */
public class CouponRepository extends CartRepository {
    public CouponRepository(AppComponent appComponent) {
        super(appComponent);
    }
}

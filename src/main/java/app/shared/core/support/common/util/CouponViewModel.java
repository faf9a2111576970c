/*
 * Plain ViewModel holding its CouponRepository. CouponViewModelFactory builds it, because its
 * constructor takes an argument.
 */
package app.shared.core.support.common.util;

import androidx.lifecycle.ViewModel;

/**
 * The cart screen's hold on the cart rows it changes directly (a row's quantity, a removed row).
 */
public class CouponViewModel extends ViewModel {
    public final CouponRepository repository;

    public CouponViewModel(CouponRepository repository) {
        this.repository = repository;
    }
}

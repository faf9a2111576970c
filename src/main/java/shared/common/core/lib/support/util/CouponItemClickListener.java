/*
 * Acts as a shared click listener that does nothing. The private constructor keeps INSTANCE the
 * only object, so every coupon row can be given a listener without creating a new one.
 */
package shared.common.core.lib.support.util;

import android.view.View;

/**
 * The coupon header row itself takes no action on a tap; one instance serves every row.
 */
public final class CouponItemClickListener implements View.OnClickListener {
    public static final CouponItemClickListener INSTANCE = new CouponItemClickListener();

    private CouponItemClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}

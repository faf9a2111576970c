/*
 * A click listener that does nothing, held in one shared INSTANCE; the private constructor means
 * no other instance can be made.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * The text of an unavailable cart row takes no action on a tap; one instance serves every row.
 */
public final class CartMenuItemClickListeners implements View.OnClickListener {
    public static final CartMenuItemClickListeners INSTANCE = new CartMenuItemClickListeners();

    private CartMenuItemClickListeners() {
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Writes the cart item count into the edit-cart screen's count label, using the singular string
 * resource for exactly 1 and the plural one for any other count. A null event or null event
 * content leaves the label unchanged.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.ph.egypt.R;

import java.util.Objects;

public final class CartCountObserver implements Observer {
    public final EditCartFragment fragment;

    public CartCountObserver(EditCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditCartFragment editCartFragment = this.fragment;
        // The observed value is cast to Event without a check, and its content is later cast to
        // Integer, so any other type throws ClassCastException.
        Event event = (Event) obj;
        Objects.requireNonNull(editCartFragment);
        if (event != null && event.peekContent() != null) {
            // Singular label for exactly one item, plural otherwise
            if (((Integer) event.peekContent()).intValue() == 1) {
                // The count is turned into text and formatted into the resource string; for
                // example, 3 fills the plural string's placeholder with "3".
                editCartFragment.tvNoOfCartItems.setText(String.format(editCartFragment.getString(R.string.cart_item),
                        String.valueOf(event.peekContent())));
            } else {
                editCartFragment.tvNoOfCartItems.setText(String.format(editCartFragment.getString(R.string.cart_items),
                        String.valueOf(event.peekContent())));
            }
        }
    }
}

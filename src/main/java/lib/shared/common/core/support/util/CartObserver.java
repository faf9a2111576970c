/*
 * On each change, sums the quantities of all cart rows and updates the count and label views of
 * the fragment this observer was built with.
 */
package lib.shared.common.core.support.util;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.MenuBaseFragment;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.ThemeColors;

/**
 * The cart changed: the cart bar of an item detail screen shows how many items it holds and its
 * label; its price stays the product's, which the screen sets.
 */
public final class CartObserver implements Observer<List<CartTable>> {
    public final MenuBaseFragment fragment;

    public CartObserver(MenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> carts) {
        // Nothing changes while tvItems is null; when tvItems is set, tvItemLabel must be set as
        // well.
        if (fragment.tvItems == null) {
            return;
        }
        int count = 0;
        if (carts != null) {
            for (CartTable cart : carts) {
                // Rows of quantity 3 and 1 show 4, not 2.
                count += cart.getQuantity();
            }
        }
        fragment.tvItems.setText(String.valueOf(count));
        // Only counts above 1 take R.string.items, so 0 and 1 both use R.string.item; a count of 0
        // is hidden just below.
        fragment.tvItemLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(count > 1 ? R.string.items : R.string.item));
        // INVISIBLE, not GONE, so both views keep their space.
        fragment.tvItems.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        fragment.tvItemLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Turns a click on the free-item row's root view into an increment request for that row.
 */
package app.shared.core.common.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;

/** Click listener that passes the free cart holder's adapter position to the listener. */
public final class FreeRootClickListener implements View.OnClickListener {
    /**
     * Stored as CommonMenuFreeCartViewHolder but read through its RecyclerView.ViewHolder base,
     * since only the adapter position is needed.
     */
    public final CommonMenuFreeCartViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener listener;

    /**
     * Neither argument is checked here, so a null holder or listener fails with
     * NullPointerException only on the first click.
     */
    public FreeRootClickListener(CommonMenuFreeCartViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        // Forwards the click as an increment. The position can be NO_POSITION (-1) once the holder
        // is unbound, and the listener receives it unchanged.
        this.listener.onIncrement(holder.getAdapterPosition());
    }
}

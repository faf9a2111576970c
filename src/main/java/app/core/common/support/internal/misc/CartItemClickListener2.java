package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

public final class CartItemClickListener2 implements View.OnClickListener
{
    public final CommonMenuCartViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener clickHandler;

    public CartItemClickListener2(CommonMenuCartViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener clickHandler) {
        this.holder = holder;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION while the holder is detached or awaiting layout.
        clickHandler.onItemClick(holder.getAdapterPosition());
    }
}

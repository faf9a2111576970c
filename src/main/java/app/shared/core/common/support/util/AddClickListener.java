/*
 * Forwards a click on an add-on row's add button to onAddClicked, with the row's adapter position
 * read at click time.
 */
package app.shared.core.common.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;

import shared.common.core.lib.support.util.AddOnsAdapter;

/**
 * The add button of an add-on row: the add-on goes into the cart.
 */
public final class AddClickListener implements View.OnClickListener {
    public final CompleteCartViewHolder holder;
    public final CompleteCartViewHolder.CompleteCartListener listener;

    public AddClickListener(CompleteCartViewHolder holder, CompleteCartViewHolder.CompleteCartListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The listener must be an AddOnsAdapter, or the click throws ClassCastException; the position
     * is -1 while the row has no adapter position.
     */
    @Override
    public void onClick(View view) {
        ((AddOnsAdapter) listener).onAddClicked(holder.getAdapterPosition());
    }
}

/*
 * Turns a click on a row's checkbox into a call on the MenuAdapter with the row's current adapter
 * position and checked state, then passes the box to AppHelper.pulseView. The position is read at
 * click time, not at bind time, so a recycled row reports where it is now.
 */
package app.common.core.base.support.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.MenuAdapter;

/**
 * Forwards a checkbox click on a menu row to the adapter, with the row position and the new
 * checked state.
 */
public final class FavoriteCheckListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    /**
     * Must be the MenuAdapter, since onClick casts it without a check.
     */
    public final MenuViewHolder.ItemActionListener listener;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        MenuViewHolder.ItemActionListener actionListener = this.listener;

        // -1 means the holder has no adapter position, e.g. while its row is being removed; such
        // clicks are dropped.
        if (viewHolder.getAdapterPosition() != -1) {
            int position = viewHolder.getAdapterPosition();
            // The clicked view must be an AppCompatCheckBox, or this cast throws.
            boolean checked = ((AppCompatCheckBox) view).isChecked();
            ((MenuAdapter) actionListener).onItemChecked(position, checked);
            // Runs only after the adapter has been told, and only for clicks that were forwarded.
            AppHelper.pulseView(view);
        }

    }

    public FavoriteCheckListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}

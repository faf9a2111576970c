/*
 * Sends the checked state of a row's favourite checkbox to the menu adapter, together with the
 * row's binding position.
 */
package app.core.shared.common.support.helpers;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A tap on the favourite mark of a sub-category row: the adapter gets the row and the new state.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final SubCategoryMenuViewHolder holder;
    public final SubCategoryMenuViewHolder.MenuCallback callback;

    public FavoriteClickListener(SubCategoryMenuViewHolder holder, SubCategoryMenuViewHolder.MenuCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // This is -1 when the holder is not bound to a position, for example while it is being
        // removed, so the tap is dropped instead of being applied to a stale row.
        int position = holder.getBindingAdapterPosition();
        // The view is cast to AppCompatCheckBox, and a CompoundButton toggles before it calls its
        // click listener, so the state read is the new one.
        if (position != -1) {
            ((MenuAdapter) callback).onItemChecked(position, ((AppCompatCheckBox) view).isChecked());
        }
    }
}

/*
 * Makes a click anywhere on the sub-category row act as a click on its favourite button.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryMenuViewHolder holder;

    @Override
    public final void onClick(View view) {
        // performClick runs the listener set on ivFav, as if that view had been clicked itself.
        this.holder.ivFav.performClick();
    }

    public SubCategoryClickListener(SubCategoryMenuViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}

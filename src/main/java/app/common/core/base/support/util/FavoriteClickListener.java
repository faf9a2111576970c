/*
 * Redirects clicks from the view it is set on to the holder's ivFav view through performClick, so
 * whatever click handling ivFav has runs unchanged.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * A tap around the favourite mark of a menu row counts as a tap on the mark itself.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;

    public FavoriteClickListener(MenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.ivFav.performClick();
    }
}

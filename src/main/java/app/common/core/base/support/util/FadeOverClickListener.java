/*
 * Keeps the row's action listener, which must be the MenuAdapter itself because the click casts it
 * without a check, and on any click asks that adapter to clear its highlight.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A tap on the overlay of the highlighted product lifts the highlight.
 */
public final class FadeOverClickListener implements View.OnClickListener {
    public final MenuViewHolder.ItemActionListener listener;

    public FadeOverClickListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ((MenuAdapter) listener).clearHighlight();
    }
}

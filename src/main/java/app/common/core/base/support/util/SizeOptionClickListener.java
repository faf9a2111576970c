/*
 * Lets another view act as a handle for a row's size spinner; nothing is decided here, and the
 * spinner's own performClick does all the work.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * Forwards a click on the host view to the holder's size spinner, as if the spinner itself were
 * tapped.
 */
public final class SizeOptionClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.spinnerSize.performClick();
    }

    public SizeOptionClickListener(MenuViewHolder menuViewHolder) {
        this.holder = menuViewHolder;
    }
}

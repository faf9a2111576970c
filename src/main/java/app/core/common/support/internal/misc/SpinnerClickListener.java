package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * Forwards a click on the host view to the holder's size spinner, as if the spinner itself were
 * tapped.
 */
public final class SpinnerClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.spinnerSize.performClick();
    }

    public SpinnerClickListener(MenuViewHolder menuViewHolder) {
        this.holder = menuViewHolder;
    }
}

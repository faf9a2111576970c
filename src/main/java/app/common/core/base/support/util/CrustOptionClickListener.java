/*
 * Routes clicks from the views it is set on to the holder's crust spinner through performClick, so
 * the spinner reacts exactly as it does to a direct tap.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * A tap on the crust label or value of a menu row opens the row's crust picker.
 */
public final class CrustOptionClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;

    public CrustOptionClickListener(MenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.spinnerCrust.performClick();
    }
}

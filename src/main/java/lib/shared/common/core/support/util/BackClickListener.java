/*
 * On each tap, calls popBackStack on the fragment set at construction, without checking its view
 * or state first.
 */
package lib.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.ui.MenuBaseFragment;

/**
 * The back button of an item detail screen closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final MenuBaseFragment fragment;

    public BackClickListener(MenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStack();
    }
}

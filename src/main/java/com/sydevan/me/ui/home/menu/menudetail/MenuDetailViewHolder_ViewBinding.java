/*
 * Holds a MenuDetailViewHolder target for ButterKnife binding. The constructor requires the source
 * view to contain tv_title as an AppCompatTextView and the target to be non-null. unbind clears
 * the target and throws IllegalStateException when called a second time.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import java.util.Objects;

public class MenuDetailViewHolder_ViewBinding implements Unbinder {
    public MenuDetailViewHolder target;

    public MenuDetailViewHolder_ViewBinding(MenuDetailViewHolder target, View source) {
        this.target = target;
        AppCompatTextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        Objects.requireNonNull(target);
    }

    @Override
    public void unbind() {
        // The target is already null after one unbind, so a repeated call fails here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

    }
}

/*
 * Looks up the holder's required text view by id when it is constructed and clears it again on
 * unbind, so the holder stops referencing the row view. The constructor must run first, and unbind
 * can succeed only once.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class MoreRecentItemsViewHolder_ViewBinding implements Unbinder {
    public MoreRecentItemsViewHolder target;

    public MoreRecentItemsViewHolder_ViewBinding(MoreRecentItemsViewHolder target, View source) {
        this.target = target;

        target.tvMoreItem = Utils.findRequiredViewAsType(source, R.id.tv_more_item, "field 'tvMoreItem'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MoreRecentItemsViewHolder target = this.target;
        // The first unbind nulls target, so a second call finds null here and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoreItem = null;
    }
}

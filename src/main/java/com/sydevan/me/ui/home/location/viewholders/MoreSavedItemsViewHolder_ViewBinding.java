/*
 * Binds the holder's two required text views from the row view and releases them on unbind.
 * Utils.findRequiredViewAsType throws during construction if either id is absent or has another
 * type, so a field is never left null.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class MoreSavedItemsViewHolder_ViewBinding implements Unbinder {
    public MoreSavedItemsViewHolder target;

    public MoreSavedItemsViewHolder_ViewBinding(MoreSavedItemsViewHolder target, View source) {
        this.target = target;

        target.tvMoreItem = Utils.findRequiredViewAsType(source, R.id.tv_more_item, "field 'tvMoreItem'", AppCompatTextView.class);
        target.tvChangeCountry = Utils.findRequiredViewAsType(source, R.id.tv_change_country, "field 'tvChangeCountry'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MoreSavedItemsViewHolder target = this.target;
        // Guards against a second unbind: the first call nulls target, so a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields drops the holder's references to the row views.
        target.tvMoreItem = null;
        target.tvChangeCountry = null;
    }
}

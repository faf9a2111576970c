package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding implements Unbinder
{
    /**
     * Binding ends in a throw after the lookup, so no instance is ever returned to the caller.
     */
    public AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding(final AddOnItemsAdapter$AddOnItemViewHolder target, final View view) {
        // The view is looked up but the holder keeps no field for it, so binding always fails.
        AppCompatImageView ivAddonItem = Utils.findRequiredViewAsType(view, R.id.iv_addon_item, "field 'ivAddonItem'", AppCompatImageView.class);
        throw null;
    }
    
    @Override
    public void unbind() {
        // unbind always throws, as if the bindings had already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

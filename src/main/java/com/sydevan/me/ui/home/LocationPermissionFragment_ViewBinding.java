/*
 * Connects LocationPermissionFragment's tvTitle to the tv_title view of the inflated layout, and
 * clears it again on unbind.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class LocationPermissionFragment_ViewBinding implements Unbinder {
    public LocationPermissionFragment target;

    public LocationPermissionFragment_ViewBinding(LocationPermissionFragment target, View source) {
        this.target = target;

        // Throws if tv_title is missing from the layout or is not an AppCompatTextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LocationPermissionFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}

/*
 * Fills the fragment's two view fields by finding their ids in the given view hierarchy, and
 * clears them again on unbind. The constructor throws if either view is missing or has the wrong
 * type.
 */
package com.sydevan.me.ui.home.location;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

public class LocationBaseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as spent.
     */
    public LocationBaseFragment target;

    @UiThread
    public LocationBaseFragment_ViewBinding(LocationBaseFragment target, View source) {
        this.target = target;

        target.llLocationContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container,
                "field 'llLocationContainer'", LinearLayout.class);
        target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type,
                "field 'tbDeliveryType'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationBaseFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLocationContainer = null;
        target.tbDeliveryType = null;
    }
}

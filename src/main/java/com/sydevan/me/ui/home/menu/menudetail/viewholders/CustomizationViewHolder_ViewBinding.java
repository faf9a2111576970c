/*
 * ButterKnife binder for CustomizationViewHolder. The constructor assigns the holder's tvTitle
 * from the source view's tv_title. unbind drops both the target reference and that field, and
 * throws IllegalStateException if it was already unbound.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class CustomizationViewHolder_ViewBinding implements Unbinder {
    public CustomizationViewHolder target;

    public CustomizationViewHolder_ViewBinding(CustomizationViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the holder's view reference is
        // still released afterwards.
        CustomizationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;


    }
}

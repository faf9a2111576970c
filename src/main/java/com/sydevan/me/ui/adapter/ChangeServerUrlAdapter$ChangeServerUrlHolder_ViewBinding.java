/*
 * Connects a ChangeServerUrlHolder to its inflated row. The constructor finds six required child
 * views by id and stores them in the holder's public fields, and unbind releases them. The target
 * field also serves as the binding's state: non-null means bound, and null means already released.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding implements Unbinder
{
    public ChangeServerUrlAdapter$ChangeServerUrlHolder target;
    
    /**
     * Utils.findRequiredViewAsType fails, naming the field in its message, when an id is missing
     * or the view is of another type. A layout that drops any of these six ids therefore breaks
     * binding.
     */
    public ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding(final ChangeServerUrlAdapter$ChangeServerUrlHolder target, final View view) {
        this.target = target;
        target.clMain = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        target.rbCountry = Utils.findRequiredViewAsType(view, R.id.rb_country, "field 'rbCountry'", AppCompatRadioButton.class);
        target.tvCountry = Utils.findRequiredViewAsType(view, R.id.tv_country, "field 'tvCountry'", AppCompatTextView.class);
        target.tv_sub_msg = Utils.findRequiredViewAsType(view, R.id.tv_sub_msg, "field 'tv_sub_msg'", AppCompatTextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'ivFlag'", AppCompatImageView.class);
        target.llCountry = Utils.findRequiredViewAsType(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        final ChangeServerUrlAdapter$ChangeServerUrlHolder target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind fall through to the exception below.
            this.target = null;
            target.clMain = null;
            target.rbCountry = null;
            target.tvCountry = null;
            target.tv_sub_msg = null;
            target.ivFlag = null;
            target.llCountry = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

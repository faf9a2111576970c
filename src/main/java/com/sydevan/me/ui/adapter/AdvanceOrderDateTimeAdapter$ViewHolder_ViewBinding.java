/*
 * Binds the rb_date radio button of an AdvanceOrderDateTimeAdapter row into the holder's rbDate
 * field, and clears it again on unbind. The stored target marks the binding as live. Once unbind
 * sets target to null, any further unbind throws IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public AdvanceOrderDateTimeAdapter.ViewHolder target;
    
    public AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding(final AdvanceOrderDateTimeAdapter.ViewHolder target, final View view) {
        this.target = target;
        target.rbDate = Utils.findRequiredViewAsType(view, R.id.rb_date, "field 'rbDate'", AppCompatRadioButton.class);
    }
    
    @Override
    public void unbind() {
        final AdvanceOrderDateTimeAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.rbDate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

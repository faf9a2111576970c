package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding implements Unbinder
{
    /**
     * Binding ends in a throw after the lookup, so it never completes.
     */
    public ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding(final ChangeCountryAdapter$ChangeCountryViewHolder target, final View view) {
        // The view is looked up but the holder keeps no field for it, so binding always fails.
        ConstraintLayout clMain = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        throw null;
    }
    
    @Override
    public void unbind() {
        // unbind always throws, even if it has never been called before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

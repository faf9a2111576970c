/*
 * A view holder type for ChangeCountryPostLoginAdapter rows that also implements
 * View.OnClickListener and has a protected no-argument constructor.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeCountryPostLoginAdapter$ChangeCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    protected ChangeCountryPostLoginAdapter$ChangeCountryViewHolder() {
        super((View)null);
    }
    
    public void onClick(final View view) {
    }
}

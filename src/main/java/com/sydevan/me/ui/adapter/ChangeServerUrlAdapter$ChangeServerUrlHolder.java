/*
 * Holds the views of one ChangeServerUrlAdapter row: a root ConstraintLayout, a LinearLayout, an
 * image, a radio button and two text views. The public fields are filled by
 * ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding, which finds each @BindView id in the
 * row view and sets the fields back to null on unbind.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ph.egypt.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    @BindView(R.id.rl_main)
    public ConstraintLayout clMain;
    @BindView(R.id.ll_country)
    public LinearLayout llCountry;
    @BindView(R.id.iv_image)
    public AppCompatImageView ivFlag;
    @BindView(R.id.rb_country)
    public AppCompatRadioButton rbCountry;
    @BindView(R.id.tv_country)
    public AppCompatTextView tvCountry;
    @BindView(R.id.tv_sub_msg)
    public AppCompatTextView tv_sub_msg;
    
    protected ChangeServerUrlAdapter$ChangeServerUrlHolder() {
        super((View)null);
    }
    
    public void onClick(final View view) {
    }
}

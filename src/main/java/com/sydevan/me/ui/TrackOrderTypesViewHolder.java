/*
 * Row holder for an order-way entry. ButterKnife fills an image and two text views from the item
 * view when the holder is created, so the fields are ready before any data is bound.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

public class TrackOrderTypesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_order_way)
    public AppCompatImageView ivServiceMode;
    @BindView(R.id.tv_order_way)
    public AppCompatTextView tvServiceMode;
    @BindView(R.id.tv_steps)
    public AppCompatTextView tvSteps;

    public TrackOrderTypesViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

/*
 * Row holder for a service-mode choice. It binds an icon and a radio button from the item view,
 * and keeps the item view and the given PickupModeAdapter in public fields.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.PickupModeAdapter;

public class PickupDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_service_mode)
    public AppCompatImageView ivServiceMode;

    @BindView(R.id.rb_service_mode)
    public AppCompatRadioButton rbServiceMode;

    public View view;
    public PickupModeAdapter callback;

    public PickupDrawerViewHolder(@NonNull View itemView, PickupModeAdapter callback) {
        super(itemView);
        this.view = itemView;
        this.callback = callback;
        // Binding runs after view and callback are stored, and fills ivServiceMode and
        // rbServiceMode through the generated binding.
        ButterKnife.bind(this, itemView);
    }
}

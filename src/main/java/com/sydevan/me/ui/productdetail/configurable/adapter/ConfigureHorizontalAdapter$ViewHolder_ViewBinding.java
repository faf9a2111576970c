/*
 * Binds a horizontal option row's views to its holder's fields by id, and clears them again on
 * unbind.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

/**
 * Sets no listeners, so unbind only has fields to clear.
 */
public class ConfigureHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ConfigureHorizontalAdapter.ViewHolder target;

    /**
     * Each lookup is required: a missing id, or a view of another type, makes the Butterknife
     * lookup throw. The row layout must therefore contain all seven views with these types.
     */
    public ConfigureHorizontalAdapter$ViewHolder_ViewBinding(ConfigureHorizontalAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_not_available, "field 'tvNotAvailable'", AppCompatTextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ConfigureHorizontalAdapter.ViewHolder target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields twice;
        // after unbind, all of the holder's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvServe = null;
        target.tvPrice = null;
        target.tvNotAvailable = null;
        target.radioButton = null;
        target.imageView = null;
        target.cardView = null;
    }
}

/*
 * Generated ButterKnife binding for the vertical option row holder: the constructor fills each
 * view field of ConfigureVerticalAdapter.ViewHolder from the inflated row by id, and unbind()
 * nulls them. target is held between the two calls and cleared by the first unbind(), so a
 * repeated unbind throws.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ConfigureVerticalAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ConfigureVerticalAdapter.ViewHolder target;

    /**
     * Every lookup is required, so the row layout must contain all seven ids or construction
     * fails; the quoted field name is used in that error.
     */
    public ConfigureVerticalAdapter$ViewHolder_ViewBinding(ConfigureVerticalAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", AppCompatTextView.class);
        target.tvNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_not_available, "field 'tvNotAvailable'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    }

    /**
     * The target is cleared before the fields so that only the first unbind() succeeds and later
     * calls throw IllegalStateException.
     */
    @Override
    public void unbind() {
        ConfigureVerticalAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.tvTitle = null;
        target.tvDefault = null;
        target.tvNotAvailable = null;
        target.tvPrice = null;
        target.radioButton = null;
        target.imageView = null;
    }
}

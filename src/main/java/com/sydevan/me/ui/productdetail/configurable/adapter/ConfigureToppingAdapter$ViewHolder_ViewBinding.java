/*
 * Generated ButterKnife binding for the topping row holder: the constructor looks up each view of
 * the inflated row by id and stores it in the matching public field of
 * ConfigureToppingAdapter.ViewHolder, and unbind() clears those fields again. The binding keeps
 * the holder in target between the two calls, so unbind() can run only once per binding.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageView;

public class ConfigureToppingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ConfigureToppingAdapter.ViewHolder target;

    /**
     * Each lookup is a required lookup, so a row layout missing any of these eight ids makes
     * construction fail instead of leaving a field null; the quoted field name is used in that
     * failure message.
     */
    public ConfigureToppingAdapter$ViewHolder_ViewBinding(ConfigureToppingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", AppCompatTextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
        target.nbAdd = Utils.findRequiredViewAsType(source, R.id.nb_add, "field 'nbAdd'", NeumorphButton.class);
        target.nvDelete = Utils.findRequiredViewAsType(source, R.id.nv_delete, "field 'nvDelete'", NeumorphImageView.class);
        target.llExtra = Utils.findRequiredViewAsType(source, R.id.ll_extra, "field 'llExtra'", LinearLayout.class);
    }

    /**
     * Reading target into a local and clearing it first means a second unbind() sees null and
     * throws "Bindings already cleared." instead of nulling the fields twice.
     */
    @Override
    public void unbind() {
        ConfigureToppingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imageView = null;
        target.tvDefault = null;
        target.checkbox = null;
        target.tvExtraPrice = null;
        target.nbAdd = null;
        target.nvDelete = null;
        target.llExtra = null;
    }
}

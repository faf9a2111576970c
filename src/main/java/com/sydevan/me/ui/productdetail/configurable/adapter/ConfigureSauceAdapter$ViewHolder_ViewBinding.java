/*
 * Binds an add-on row's image, title, default tag, add button and delete icon to its holder by id,
 * and clears them on unbind.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageView;

public class ConfigureSauceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ConfigureSauceAdapter.ViewHolder target;

    /**
     * All five views are required with these types, so a missing id or a different view class in
     * the row layout makes the lookup throw.
     */
    public ConfigureSauceAdapter$ViewHolder_ViewBinding(ConfigureSauceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", AppCompatTextView.class);
        target.nbAdd = Utils.findRequiredViewAsType(source, R.id.nb_add, "field 'nbAdd'", NeumorphButton.class);
        target.nvDelete = Utils.findRequiredViewAsType(source, R.id.nv_delete, "field 'nvDelete'", NeumorphImageView.class);
    }

    @Override
    public void unbind() {
        ConfigureSauceAdapter.ViewHolder target = this.target;
        // Target is nulled before the fields, so only the first unbind succeeds and later calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvTitle = null;
        target.tvDefault = null;
        target.nbAdd = null;
        target.nvDelete = null;
    }
}

/*
 * Looks up each CommonMenuFreeCartViewHolder view field by id and type, and nulls those fields on
 * unbind. Unlike the regular cart binding it has no parent binding, so it implements Unbinder
 * directly.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class CommonMenuFreeCartViewHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind.
     */
    public CommonMenuFreeCartViewHolder target;

    public CommonMenuFreeCartViewHolder_ViewBinding(CommonMenuFreeCartViewHolder target, View source) {
        this.target = target;

        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", NeumorphImageButton.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", NeumorphImageButton.class);
        target.llDeleteEdit = Utils.findRequiredViewAsType(source, R.id.ll_delete_edit, "field 'llDeleteEdit'", ConstraintLayout.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
        // vLine and tvOrignalPrice are looked up but kept only as locals. The lookups still throw
        // when those ids are absent, or when the price view is not an AppCompatTextView.
        View vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
        target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);

        AppCompatTextView tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        CommonMenuFreeCartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEdit = null;
        target.ivDelete = null;
        target.llDeleteEdit = null;
        target.ivProductImage = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvDetailsLabel = null;
        target.ivDetails = null;
    }
}

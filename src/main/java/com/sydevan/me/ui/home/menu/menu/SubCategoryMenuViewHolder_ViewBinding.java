/*
 * Connects and disconnects the sixteen view fields of a SubCategoryMenuViewHolder to the views of
 * a row layout. The constructor looks up each view by id, and unbind sets every field back to
 * null.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

public class SubCategoryMenuViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    public SubCategoryMenuViewHolder holder;

    /**
     * Each lookup fails, using the quoted field name in its message, if the view is missing from
     * source or is not the expected type.
     */
    public SubCategoryMenuViewHolder_ViewBinding(SubCategoryMenuViewHolder target, View source) {
        this.holder = target;

        target.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
        target.flFav = Utils.findRequiredViewAsType(source, R.id.fl_fav, "field 'flFav'", FrameLayout.class);
        target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", AppCompatTextView.class);
        target.groupSize = Utils.findRequiredViewAsType(source, R.id.group_size, "field 'groupSize'", Group.class);
        target.groupCrust = Utils.findRequiredViewAsType(source, R.id.group_crust, "field 'groupCrust'", Group.class);
        target.groupDealsDayPromotion = Utils.findRequiredViewAsType(source, R.id.group_deals_day_promotion, "field 'groupDealsDayPromotion'", Group.class);
        target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AddToCartView.class);
        target.tvBevDescription = Utils.findRequiredViewAsType(source, R.id.tv_beverages_description, "field 'tvBevDescription'", SeeMoreTextView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
        target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvPromotionTitle'", AppCompatTextView.class);
        target.tvSlotDesc = Utils.findRequiredViewAsType(source, R.id.tv_slot_desc, "field 'tvSlotDesc'", AppCompatTextView.class);
        target.dealsChangeMode = Utils.findRequiredViewAsType(source, R.id.ll_deals_change_mode, "field 'dealsChangeMode'", LinearLayout.class);
        target.llModes = Utils.findRequiredViewAsType(source, R.id.ll_modes, "field 'llModes'", LinearLayout.class);
        target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickup'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SubCategoryMenuViewHolder target = this.holder;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the holder reference is dropped even though the fields are
        // set to null afterwards.
        this.holder = null;

        // After this, any holder method that touches these fields throws a NullPointerException
        // until the views are bound again.
        target.tvCustomize = null;
        target.tvTitle = null;
        target.ivItemImage = null;
        target.flFav = null;
        target.tvPrevious = null;
        target.groupSize = null;
        target.groupCrust = null;
        target.groupDealsDayPromotion = null;
        target.tvAddToCart = null;
        target.tvBevDescription = null;
        target.ivFav = null;
        target.tvPromotionTitle = null;
        target.tvSlotDesc = null;
        target.dealsChangeMode = null;
        target.llModes = null;
        target.tvPickup = null;
    }
}

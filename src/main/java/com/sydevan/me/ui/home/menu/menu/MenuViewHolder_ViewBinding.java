/*
 * Binds a MenuViewHolder to the views of one menu item row. The constructor searches the row's
 * root view for each id, checks the view's class, and stores the result in a holder field. unbind
 * nulls every one of those fields and detaches the holder from the binding. The holder's view
 * fields are set only between the two calls, and unbind works once per binding.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

/**
 * target is non-null from construction until unbind. It is the only state this binding keeps, and
 * it is how a second unbind is caught.
 */
public class MenuViewHolder_ViewBinding implements Unbinder {
  public MenuViewHolder target;

  /**
   * source is the row's root view. An id it lacks, or a view of an unexpected class at that id,
   * makes the lookup throw IllegalStateException naming the field. So every row layout must
   * contain all of these views, including the size, crust, deal and strike-price ones, even if a
   * given item never shows them.
   */
  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
    target.flFav = Utils.findRequiredViewAsType(source, R.id.fl_fav, "field 'flFav'", FrameLayout.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
    // tv_add_to_cart must be the project's AddToCartView or a subclass, not a plain text view, or
    // the class check fails.
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AddToCartView.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", AppCompatTextView.class);
    // vFadeOver is found without a class check, so any View type at this id is accepted.
    target.vFadeOver = Utils.findRequiredView(source, R.id.v_fade_over, "field 'vFadeOver'");
    // A ConstraintLayout Group draws nothing itself; binding it lets the holder change the
    // visibility of all the views it references in one call.
    target.groupSize = Utils.findRequiredViewAsType(source, R.id.group_size, "field 'groupSize'", Group.class);
    // Both spinners must be CustomSpinner or a subclass, because findRequiredViewAsType casts to
    // exactly the class it is given.
    target.spinnerSize = Utils.findRequiredViewAsType(source, R.id.spinner_size, "field 'spinnerSize'", CustomSpinner.class);
    target.spinnerCrust = Utils.findRequiredViewAsType(source, R.id.spinner_crust, "field 'spinnerCrust'", CustomSpinner.class);
    target.groupCrust = Utils.findRequiredViewAsType(source, R.id.group_crust, "field 'groupCrust'", Group.class);
    target.groupDealsDayPromotion = Utils.findRequiredViewAsType(source, R.id.group_deals_day_promotion, "field 'groupDealsDayPromotion'", Group.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", AppCompatTextView.class);
    target.tvSizeLbl = Utils.findRequiredViewAsType(source, R.id.tv_size_lbl, "field 'tvSizeLbl'", AppCompatTextView.class);
    target.tvCrustLbl = Utils.findRequiredViewAsType(source, R.id.tv_crust_lbl, "field 'tvCrustLbl'", AppCompatTextView.class);
    target.tvCrust = Utils.findRequiredViewAsType(source, R.id.tv_crust, "field 'tvCrust'", AppCompatTextView.class);
    // tv_beverages_description must be a SeeMoreTextView, unlike the AppCompatTextView required
    // for tv_description.
    target.tvBevDescription = Utils.findRequiredViewAsType(source, R.id.tv_beverages_description, "field 'tvBevDescription'", SeeMoreTextView.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvPromotionTitle'", AppCompatTextView.class);
    target.tvSlotDesc = Utils.findRequiredViewAsType(source, R.id.tv_slot_desc, "field 'tvSlotDesc'", AppCompatTextView.class);
    target.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
    target.tvDealSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_special_price, "field 'tvDealSpecialPrice'", AppCompatTextView.class);
    target.tvDealOrginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_orginal_price, "field 'tvDealOrginalPrice'", AppCompatTextView.class);
    target.tvDealLine = Utils.findRequiredViewAsType(source, R.id.tv_deal__line, "field 'tvDealLine'", AppCompatTextView.class);
    target.dealsChangeMode = Utils.findRequiredViewAsType(source, R.id.ll_deals_change_mode, "field 'dealsChangeMode'", LinearLayout.class);
    target.llModes = Utils.findRequiredViewAsType(source, R.id.ll_modes, "field 'llModes'", LinearLayout.class);
    target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickup'", AppCompatTextView.class);
    target.clStrickPrice = Utils.findRequiredViewAsType(source, R.id.cl_strick_price, "field 'clStrickPrice'", ConstraintLayout.class);
    target.tvStrickPrice = Utils.findRequiredViewAsType(source, R.id.tv_strick_price, "field 'tvStrickPrice'", AppCompatTextView.class);
    target.tvStrickLine = Utils.findRequiredViewAsType(source, R.id.tv_strick_line, "field 'tvStrickLine'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.ll_crust, "field 'llCrust'", LinearLayout.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  /**
   * Resets the 32 holder fields the constructor assigned, in the same order. The binding set no
   * listeners, so nothing else needs detaching.
   */
  @Override
  public void unbind() {
    MenuViewHolder target = this.target;
    // A second call finds target already null and throws rather than resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so this binding releases the holder even though
    // the holder object itself stays alive.
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvLatestPrice = null;
    target.ivItemImage = null;
    target.flFav = null;
    target.ivFav = null;
    target.tvAddToCart = null;
    target.tvPrevious = null;
    target.vFadeOver = null;
    target.groupSize = null;
    target.spinnerSize = null;
    target.spinnerCrust = null;
    target.groupCrust = null;
    target.groupDealsDayPromotion = null;
    target.tvSize = null;
    target.tvSizeLbl = null;
    target.tvCrustLbl = null;
    target.tvCrust = null;
    target.tvBevDescription = null;
    target.tvPromotionTitle = null;
    target.tvSlotDesc = null;
    target.tvCustomize = null;
    target.tvDealSpecialPrice = null;
    target.tvDealOrginalPrice = null;
    target.tvDealLine = null;
    target.dealsChangeMode = null;
    target.llModes = null;
    target.tvPickup = null;
    target.clStrickPrice = null;
    target.tvStrickPrice = null;
    target.tvStrickLine = null;
    target.llTags = null;
  }
}

/*
 * Holds the views of one promotion row in a RecyclerView and colours its apply button against the
 * deal's minimum cart amount. The constructor binds the annotated view fields first. It then reads
 * the current deal from AppPreferences and attaches the apply and terms click listeners, each of
 * which receives this holder and the supplied PromotionListener. A caller later passes the cart
 * state to updateMovState to refresh the apply text and the minimum-amount message.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.promotions.Deal;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppPreferences;
import app.shared.core.common.support.util.PromotionApplyClickListener;
import app.shared.core.common.support.util.PromotionTermsClickListener;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;

public class PromotionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read once from AppPreferences when the holder is built, so a recycled holder keeps this
     * value; updateMovState works from its own deal parameter instead.
     */
    public final Deal deal;

    @BindView(R.id.tv_offer_header)
    public AppCompatTextView tvOfferHeader;
    @BindView(R.id.tv_offer_desc)
    public AppCompatTextView tvOfferDesc;
    @BindView(R.id.tv_offer_apply)
    public AppCompatTextView tvOfferApply;
    @BindView(R.id.tv_offer_tc)
    public AppCompatTextView tvOfferTc;
    @BindView(R.id.tv_coupon_code)
    public AppCompatTextView tvCouponCode;
    @BindView(R.id.tv_mov)
    public AppCompatTextView tvMov;
    @BindView(R.id.iv_scissors)
    public AppCompatImageView ivScissors;
    @BindView(R.id.tv_offer_not_applicable)
    public AppCompatTextView tvOfferNotApplicable;

    public PromotionViewHolder(View itemView, PromotionListener promotionListener) {
        super(itemView);
        // Must run before the listeners below are attached, because it fills tvOfferApply and
        // tvOfferTc.
        ButterKnife.bind(this, itemView);
        deal = AppPreferences.getInstance().getDeal();

        tvOfferApply.setOnClickListener(new PromotionApplyClickListener(this,promotionListener));
        tvOfferTc.setOnClickListener(new PromotionTermsClickListener(this,promotionListener));
    }

    /**
     * Acts only when couponAvailable is false. Example: minimum 100 and cart 70 turns the apply
     * text gray and shows the add_additional_items_woth text, then the formatted 30, then the
     * to_apply text, joined by spaces. With a cart of 100 or more the text turns white, the button
     * is enabled and the message is removed.
     */
    public final void updateMovState(boolean couponAvailable, float cartTotal, Deal deal) {
        ResourceProvider.Companion resources = ResourceProvider.Companion;
        if (!couponAvailable){
            if (cartTotal < deal.getMinCartAmount()) {
                tvOfferApply.setTextColor(resources.getInstance(App.appContext).getColor(R.color.color_gray));
                tvMov.setVisibility(View.VISIBLE);
                tvMov.setText(String.format("%s %s %s", resources.getInstance(App.appContext).getString(R.string.add_additional_items_woth), StringUtils.formatPrice((float)deal.getMinCartAmount() - cartTotal), resources.getInstance(App.appContext).getString(R.string.to_apply)));
            } else {
                tvOfferApply.setTextColor(resources.getInstance(App.appContext).getColor(R.color.white));
                tvOfferApply.setEnabled(true);
                tvMov.setVisibility(View.GONE);
            }
        }
    }


    public interface PromotionListener {

    }

}

/*
 * Renders the coupon banner in the cart. bind uses the coupon code and the server's validation
 * response to decide whether the coupon is absent, valid or invalid, then sets the text, colours,
 * icon and frame to match. Clicks on the whole row go to a shared listener instance, and clicks on
 * the terms icon go to a listener built from this holder and the cart's CouponListener. The delete
 * link is wired separately by the binding class. The code is stored in a field so later handlers
 * can read it.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.ui.home.menu.cart.CartConstants$CouponValidationEnum;
import com.ph.egypt.R;

import shared.common.core.lib.support.util.CouponItemClickListener;
import app.core.common.support.internal.misc.StringUtils;
import shared.common.core.lib.support.util.TermsConditionClickListener;
import app.core.common.support.internal.misc.ThemeColors;

public class CouponValidationCartViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE;
    public CouponListener listener;
    /**
     * Set on every bind, so it holds the last code shown, which may be null or empty.
     */
    public String couponCode;


    @BindView(R.id.tv_delete)
    public AppCompatTextView tvDelete;
    @BindView(R.id.iv_image)
    public AppCompatImageView ivImage;
    @BindView(R.id.iv_terms_condition)
    public AppCompatImageView ivTermsCondition;

    @BindView(R.id.cl_main)
    public ConstraintLayout clMain;
    @BindView(R.id.tv_offer_text)
    public AppCompatTextView tvOfferText;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public CouponValidationCartViewHolder(View itemView, CouponListener listener) {
        super(itemView);
        this.listener = listener;
        // Views must be bound before ivTermsCondition gets its click listener, or that call would
        // hit a null field.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(CouponItemClickListener.INSTANCE);

        ivTermsCondition.setOnClickListener(new TermsConditionClickListener(this, listener));
    }


    public void bind(String couponCode, CartValidationResModel cartValidationResModel) {

        final ThemeColors.ColorBuilder colors = ThemeColors.builder;

        this.couponCode = couponCode;
        CartConstants$CouponValidationEnum offerState;

        // A null or empty code, or no response at all, counts as no coupon. Otherwise a
        // couponApplied of exactly 1 means valid, and any other value, such as 0, means invalid.
        if (StringUtils.isNullOrEmpty(couponCode) || cartValidationResModel == null)
            offerState = CartConstants$CouponValidationEnum.NO_COUPON;
        else if (cartValidationResModel.getCouponApplied() == 1)
            offerState = CartConstants$CouponValidationEnum.VALID_COUPON;
        else
            offerState = CartConstants$CouponValidationEnum.INVALID_COUPON;


        // Only VALID_COUPON gets the green look. NO_COUPON and INVALID_COUPON both fall to the
        // yellow branch, so the delete link is visible in every state.
        if (CartConstants$CouponValidationEnum.VALID_COUPON == (offerState)) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setTextColor(colors.with(App.appContext).getColor(R.color.cursor_color));
            tvDelete.setText(colors.with(App.appContext).getString(R.string.delete));
            // The resource string is a format whose placeholder receives the stored code; for
            // example, a code SAVE10 is inserted into the applied message.
            tvOfferText.setText(String.format(colors.with(App.appContext).getString(R.string.offer_kfc60_applied), this.couponCode));
            tvOfferText.setTextColor(colors.with(App.appContext).getColor(R.color.cart_dotted_green));
            ivImage.setImageDrawable(colors.with(App.appContext).getDrawable( R.drawable.ic_coupon_applied));
            ivImage.setBackground(colors.with(App.appContext).getDrawable(  R.drawable.bg_offer_applied));
            clMain.setBackground(colors.with(App.appContext).getDrawable(  R.drawable.dotted_green_rect));

        } else {
            //not valid
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setTextColor(colors.with(App.appContext).getColor(R.color.cursor_color));
            tvDelete.setText(colors.with(App.appContext).getString(R.string.delete));
            tvOfferText.setText(String.format(colors.with(App.appContext).getString( R.string.offer_not_applied), this.couponCode));
            tvOfferText.setTextColor(colors.with(App.appContext).getColor(R.color.cart_dotted_yellow));
            ivImage.setImageDrawable(colors.with(App.appContext).getDrawable(  R.drawable.ic_offer_not_applied));
            ivImage.setBackground(colors.with(App.appContext).getDrawable(R.drawable.bg_offer_not_applied));
            clMain.setBackground(colors.with(App.appContext).getDrawable(   R.drawable.dotted_yellow_rect));
        }

    }

    public interface CouponListener {
    }

}

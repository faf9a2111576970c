/*
 * Renders the cart's coupon row in one of three states: no coupon, coupon not applied, or coupon
 * applied. The constructor binds the views and attaches item, offer-info and delete click
 * listeners, each given this holder and the handler. bindCoupon stores the code and the validation
 * result in public fields, works out the state, and then sets the background, visibility, title
 * and description for that state. In the applied state it totals the discount, chooses whole-order
 * or selected-items wording, and applies bold styling to the saved amount.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.ui.home.menu.cart.CartConstants$CouponValidationEnum;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.FontUtils;
import app.core.common.support.internal.misc.CouponOfferInfoClickListener;
import app.core.common.support.internal.misc.CouponItemClickListener;
import app.core.common.support.internal.misc.CouponDeleteClickListener;

public class ApplyCouponCartViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cl_main)
    public ConstraintLayout clMain;
    @BindView(R.id.tv_apply)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_explore_coupons)
    public ImageView ivExploreCoupons;
    @BindView(R.id.tv_des)
    public AppCompatTextView tvDes;
    @BindView(R.id.v_divider)
    public View vDivider;
    @BindView(R.id.tv_delete_coupon)
    public AppCompatTextView tvDeleteCoupon;
    @BindView(R.id.tv_offer_info)
    public AppCompatTextView tvOfferInfo;
    /**
     * Recomputed on every bindCoupon call; the listeners receive this holder and can read it
     * together with couponCode and cartValidation.
     */
    public CartConstants$CouponValidationEnum couponState;
    public String couponCode;
    public CartValidationResModel cartValidation;

    public ApplyCouponCartViewHolder(View itemView, final CouponActionHandler couponActionHandler) {
        super(itemView);
        // Binding must come first, because tvOfferInfo and tvDeleteCoupon are null until it runs.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new CouponItemClickListener(this, couponActionHandler));
        tvOfferInfo.setOnClickListener(new CouponOfferInfoClickListener(this, couponActionHandler));
        tvDeleteCoupon.setOnClickListener(new CouponDeleteClickListener(this, couponActionHandler));
    }

    public void bindCoupon(String couponCode, CartValidationResModel cartValidation) {
        // Every colour, string, drawable and font below is looked up through
        // getInstance(App.appContext) on this object.
        ThemeColors.ColorBuilder colors = ThemeColors.Companion;
        this.couponCode = couponCode;
        this.cartValidation = cartValidation;
        // A null or empty code, or a null validation, gives NO_COUPON; otherwise couponApplied 1
        // gives VALID and any other value gives INVALID, e.g. code "X" with couponApplied 0 is
        // INVALID.
        if (!StringUtils.isNullOrEmpty(couponCode) && this.cartValidation != null)
            couponState = cartValidation.getCouponApplied() == 1 ? CartConstants$CouponValidationEnum.VALID_COUPON : CartConstants$CouponValidationEnum.INVALID_COUPON;
        else
            couponState = CartConstants$CouponValidationEnum.NO_COUPON;

        // Each branch sets the divider, offer-info, delete and explore visibilities, so a recycled
        // holder keeps nothing from the state it showed before.
        if (couponState == CartConstants$CouponValidationEnum.INVALID_COUPON) {
            clMain.setBackground(colors.getInstance(App.appContext).getDrawable(R.drawable.dotted_yellow_rect));
            tvDeleteCoupon.setTextColor(colors.getInstance(App.appContext).getColor(R.color.red_cart_back));
            vDivider.setVisibility(View.VISIBLE);
            tvOfferInfo.setVisibility(View.VISIBLE);
            tvDeleteCoupon.setVisibility(View.VISIBLE);
            tvDeleteCoupon.setText(colors.getInstance(App.appContext).getString(R.string.delete));
            ivExploreCoupons.setVisibility(View.GONE);
            tvTitle.setText(colors.getInstance(App.appContext).getString(R.string.coupon_not_applied));
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setTextColor(colors.getInstance(App.appContext).getColor(R.color.cart_dotted_yellow));

            // The coupon code is the only format argument of the not-applied message.
            tvDes.setText(String.format(Locale.ENGLISH, colors.getInstance(App.appContext).getString(R.string.offer_kfc60_not_applied_on_this_order), this.couponCode));
            tvDes.setTypeface(colors.getInstance(App.appContext).getFont(R.font.nunito_semibold));


        } else if (couponState == CartConstants$CouponValidationEnum.VALID_COUPON) {
            // Applied state: green dotted border, with the delete and offer-info actions shown.
            clMain.setBackground(colors.getInstance(App.appContext).getDrawable(R.drawable.dotted_green_rect));
            vDivider.setVisibility(View.VISIBLE);
            tvOfferInfo.setVisibility(View.VISIBLE);
            tvDeleteCoupon.setVisibility(View.VISIBLE);
            ivExploreCoupons.setVisibility(View.GONE);
            tvDeleteCoupon.setTextColor(colors.getInstance(App.appContext).getColor(R.color.red_cart_back));

            tvDeleteCoupon.setText(colors.getInstance(App.appContext).getString(R.string.delete));
            tvTitle.setText(colors.getInstance(App.appContext).getString(R.string.coupon_applied));

            tvDes.setVisibility(View.VISIBLE);
            ivExploreCoupons.setVisibility(View.GONE);

            tvDes.setTextColor(colors.getInstance(App.appContext).getColor(R.color.cart_dotted_green));

            // Only amounts of type "DISCOUNT" are added; e.g. DISCOUNT 10.5 and DISCOUNT 4.5 plus
            // a non-discount entry give 15.0.
            float couponDiscountAmount = 0.0f;
            for (Amount amount : cartValidation.getAmounts()) {
                if (amount.getType().equals("DISCOUNT"))
                    couponDiscountAmount += amount.getAmount();
            }
            // A zero total skips the savings wording and the spans and uses the plain applied
            // message.
            if (couponDiscountAmount != 0) {

                // Stays true when the item list is null or every item has a nonzero promotion id.
                boolean isApplied = true;

                // Any item without the coupon means the offer only covers selected items
                if (!StringUtils.isNullOrEmpty(this.couponCode) && cartValidation.getCouponApplied() == 1 && cartValidation.getItems() != null) {
                    List<JsonObject> cartItems = cartValidation.getItems();
                    for (int i = 0; i < cartItems.size(); i++) {
                        // The first item whose promotion id is 0 settles the result; e.g. ids 7,
                        // 0, 7 stop at the second item with isApplied false.
                        int promotionId = JSONObjectDecryptHelper.getInstance().getCouponApplied(cartItems.get(i));
                        if (promotionId == 0) {
                            isApplied = false;
                            break;
                        }
                    }
                }


                // In both messages the code is %1, the amount from StringUtils.formatPrice is %2,
                // and the currency is appended as %3$s after a space.
                if (isApplied)
                    tvDes.setText(String.format(colors.getInstance(App.appContext).getString(R.string.offer_paylessnew_applied_you_saved_1_35_aed) + " %3$s", this.couponCode, StringUtils.formatPrice(couponDiscountAmount), AppPreferences.getInstance().getCurrency()));
                else
                    tvDes.setText(String.format(colors.getInstance(App.appContext).getString(R.string.offer_applied_on_selected_items_you_saved) + " %3$s", this.couponCode, StringUtils.formatPrice(couponDiscountAmount), AppPreferences.getInstance().getCurrency()));

                // The text is read back so the span offsets refer to the exact string that is
                // shown.
                String description = tvDes.getText().toString();
                String savedAmount = StringUtils.formatPrice(couponDiscountAmount);
                // Semibold up to the saved amount, extra bold from there to the end
                try {
                    SpannableStringBuilder builder = new SpannableStringBuilder(description);
                    // lastIndexOf splits at the last occurrence of the amount; if the amount is
                    // absent it returns -1, setSpan throws, and the catch below handles it.
                    builder.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(colors.getInstance(App.appContext).context, R.font.nunito_semibold)), 0, description.lastIndexOf(savedAmount), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new CustomTypefaceSpan("", FontUtils.getFont(colors.getInstance(App.appContext).context, R.font.nunito_extra_bold)), description.lastIndexOf(savedAmount), description.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvDes.setText(builder);
                } catch (Exception e) {
                    // the plain text stays when the amount can't be styled
                }

            } else {
                // Here the amount argument is the formatted zero total.
                tvDes.setText(String.format(colors.getInstance(App.appContext).getString(R.string.offer_paylessnew_applied), this.couponCode, StringUtils.formatPrice(couponDiscountAmount)));
                tvDes.setTypeface(colors.getInstance(App.appContext).getFont(R.font.nunito_semibold));
            }
        } else {

            // No coupon: neutral background, explore icon shown, and the divider, offer info and
            // delete hidden.
            clMain.setBackground(colors.getInstance(App.appContext).getDrawable(R.color.c_back_button));
            vDivider.setVisibility(View.GONE);
            tvOfferInfo.setVisibility(View.GONE);
            tvDeleteCoupon.setVisibility(View.GONE);
            ivExploreCoupons.setVisibility(View.VISIBLE);
            tvTitle.setText(colors.getInstance(App.appContext).getString(R.string.apply_coupon));
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(colors.getInstance(App.appContext).getString(R.string.des_coupon));

            tvDes.setTextColor(colors.getInstance(App.appContext).getColor(R.color.c_select_location));
            tvDes.setTypeface(colors.getInstance(App.appContext).getFont(R.font.nunito_regular));


        }


    }

    /**
     * Declares no methods here; it is only passed on to the three click listeners.
     */
    public interface CouponActionHandler {

    }

}

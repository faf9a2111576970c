/*
 * Renders one regular cart line in a RecyclerView: product image, name, line total, quantity
 * stepper, customization subtitle, details link and coupon state. bind either redraws everything,
 * or refreshes only the parts selected by integer codes when the adapter passes a payload list.
 * The update methods read the shared cartItem and showCoupon fields, so bind must store them
 * before any update runs. updateAvailability also re-subscribes to the stepper's quantity streams,
 * whose consumers receive this holder.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.menu.cart.CartConstants$CartItemAvailability;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.support.internal.misc.AppComponent;
import app.shared.core.common.support.util.CartRootClickListener;
import app.shared.core.common.support.util.CouponClickListener;
import app.shared.core.common.support.util.CustomizationParser;
import app.shared.core.common.support.util.DetailsIconClickListener;
import app.shared.core.common.support.util.DetailsLabelClickListener;
import app.shared.core.common.support.util.OfferIconClickListener;
import app.shared.core.common.support.util.ProductImageClickListener;
import app.shared.core.common.support.util.QuantityChangedConsumer;
import app.shared.core.common.support.util.QuantityRemovedConsumer;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.Schedulers;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Extends CartMenuItemViewHolder, which supplies ivDelete, tvText and ncvCartItem;
 * updateAvailability uses these without declaring them here.
 */
public class CommonMenuCartViewHolder extends CartMenuItemViewHolder {

    @BindView(R.id.tv_customization)
    public AppCompatTextView tvCustomization;

    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_details_label)
    public AppCompatTextView tvDetailsLabel;

    @BindView(R.id.iv_details)
    public AppCompatImageView ivDetails;

    @BindView(R.id.iv_offer_applied_icon)
    public AppCompatImageView ivOfferAppliedIcon;

    @BindView(R.id.tv_latest_price)
    public AppCompatTextView tvLatestPrice;

    @BindView(R.id.tv_coupon_applied)
    public AppCompatTextView tvCouponApplied;

    @BindView(R.id.tv_add_to_cart)
    public CartStepperView tvAddToCart;

    /**
     * Reassigned on every bind. Most update methods read this field rather than taking a
     * parameter; updateCouponVisibility and updateDetailsLabel take the item as an argument
     * instead.
     */
    public CartTable cartItem;
    /**
     * When false, updateCouponVisibility hides both coupon views whatever the item's coupon
     * status.
     */
    public boolean showCoupon;
    /**
     * Holds the two stepper subscriptions; each updateAvailability call clears it and adds them
     * again.
     */
    private final CompositeDisposable stepperDisposables = new CompositeDisposable();

    public CommonMenuCartViewHolder(View itemView, CartMenuItemListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);

        // Each listener is built once, with this holder and the shared listener, and stays
        // attached across rebinds.
        itemView.setOnClickListener(new CartRootClickListener(this, listener));

        tvDetailsLabel.setOnClickListener(new DetailsLabelClickListener(this, listener));

        ivDetails.setOnClickListener(new DetailsIconClickListener(this, listener));

        tvCouponApplied.setOnClickListener(new CouponClickListener(this, listener));

        ivOfferAppliedIcon.setOnClickListener(new OfferIconClickListener(this, listener));

        ivProductImage.setOnClickListener(new ProductImageClickListener(this, listener));
    }

    /**
     * Partial path when the first payload is a list: each code present triggers its own refresh,
     * and codes combine. For example, [1, 9] updates quantity, price and coupon views but leaves
     * image, title and customization untouched. A null or empty payload list, or one whose first
     * element is not a list, takes the full path.
     */
    public void bind(CartTable cartItem, boolean showCoupon, List<Object> payloads) {
        this.cartItem = cartItem;
        this.showCoupon = showCoupon;
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof List && payloads.get(0) != null) {

            List<Integer> payloadList = (List<Integer>) payloads.get(0);

            if (payloadList.contains(6)) {
                tvTitle.setText(this.cartItem.getName());
            }

            if (payloadList.contains(5)) {
                updateAvailability();
            }

            // Price is refreshed here too because the shown price is selling price times quantity.
            if (payloadList.contains(1)) {
                updateQuantity();
                updatePrice();
            }

            // updateDetailsLabel also re-evaluates coupon visibility, so code 2 refreshes the
            // coupon views as well.
            if (payloadList.contains(2)) {
                updateCustomization();
                updateDetailsLabel(cartItem);
            }

            // update price
            if (payloadList.contains(3)) {
                updatePrice();
            }

            if (payloadList.contains(9)) {
                updateCouponVisibility(cartItem);
            }

        }else{

            // Full bind: the image URL serves as both the cache key and the source, with one
            // placeholder for loading and errors. Coupon views are not set directly;
            // updateDetailsLabel at the end calls updateCouponVisibility.
            ThemeColors.ColorBuilder colorBuilder = ResourceProvider.colorBuilder;
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.transformKey = this.cartItem.getImage();
            request.url = this.cartItem.getImage();
            request.errorDrawable = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.placeholder = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.useCache = true;
            request.load(ivProductImage);

            tvTitle.setText(this.cartItem.getName());
            updatePrice();
            updateQuantity();
            updateCustomization();
            updateAvailability();
            updateDetailsLabel(cartItem);
        }
    }

    /**
     * Available items hide the delete button and text, and get dp_12 side margins and a dp_10
     * corner radius. Unavailable ones show delete and text, with zero margins and square corners.
     */
    public final void updateAvailability() {
        CartConstants$CartItemAvailability availability = this.cartItem.isNotAvailable() ? CartConstants$CartItemAvailability.NOT_AVAILABLE : CartConstants$CartItemAvailability.AVAILABLE;
        if (availability == CartConstants$CartItemAvailability.AVAILABLE) {
            ThemeColors.ColorBuilder colorBuilder = ResourceProvider.colorBuilder;
            ivDelete.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
            int startEndPaddingInDimen = colorBuilder.with(App.appContext).getDimensionPixelSize(R.dimen.dp_12);
            int radiusInDimen = colorBuilder.with(App.appContext).getDimensionPixelSize(R.dimen.dp_10);
            // This cast requires ncvCartItem's parent to be the RecyclerView, meaning the card is
            // the item view itself; otherwise it throws ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ncvCartItem.getLayoutParams();
            layoutParams.setMarginStart(startEndPaddingInDimen);
            layoutParams.setMarginEnd(startEndPaddingInDimen);
            ncvCartItem.setRadius(radiusInDimen);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ncvCartItem.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            ncvCartItem.setRadius(0.0f);
        }

        // Earlier stepper subscriptions are disposed before new ones are added, so one quantity
        // change reaches QuantityChangedConsumer only once.
        stepperDisposables.clear();
        // Events are subscribed off the main thread and debounced by 300 ms. Only the last value
        // of a quick tap burst reaches the consumer: taps at 0, 100 and 200 ms emit once, around
        // 500 ms, with the third value. Delivery is on the main thread, and errors go to RxJava's
        // missing-handler path.
        stepperDisposables.add(super.tvAddToCart.getQuantityObservable()
                .subscribeOn(Schedulers.IO)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Removal events use the same threading and 300 ms debounce.
        stepperDisposables.add(super.tvAddToCart.getQuantityRemovedObservable()
                .subscribeOn(Schedulers.IO)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityRemovedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Only visibility changes here; updatePrice still writes the text, so the price is current
        // when it reappears.
        if (this.cartItem.isNotAvailable()) {
            tvLatestPrice.setVisibility(View.GONE);
        } else {
            tvLatestPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the line total: a selling price of 12.5 with quantity 3 gives 37.5, formatted by
     * StringUtils.formatPrice into txt_product_price with the stored currency. The currency
     * substring is then sized to dp_11. setSizeSpanFrom reads the text just set, so these two
     * calls must stay in this order.
     */
    public final void updatePrice() {
        float price = this.cartItem.getSellingPrice() * this.cartItem.getQuantity();
        String currencyStr = AppComponent.getInstance().appPreferences.getCurrency();
        tvLatestPrice.setText(String.format(ResourceProvider.colorBuilder.with(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(price), currencyStr));
        StringUtils.setSizeSpanFrom(tvLatestPrice, tvLatestPrice.getText().toString(), currencyStr, (int) ResourceProvider.colorBuilder.with(App.appContext).getDimension(R.dimen.dp_11));
    }

    /**
     * Each call pushes the stored quantity, enables the stepper's empty dialog, and passes the
     * product image.
     */
    public final void updateQuantity() {
        tvAddToCart.setQuantity(this.cartItem.getQuantity());
        tvAddToCart.setEmptyDialogEnabled(true);
        tvAddToCart.setProductImage(this.cartItem.getImage());
    }

    /**
     * Coupon status 1 gets the applied icon, text, green color and underline; any other status
     * gets the not-applicable style.
     */
    public final void updateCouponVisibility(CartTable cartItem) {
        AppCompatTextView couponView = tvCouponApplied;
        ImageView offerIconView = ivOfferAppliedIcon;

        if (showCoupon) {
            couponView.setVisibility(View.VISIBLE);
            offerIconView.setVisibility(View.VISIBLE);
            if (cartItem.getCouponAppliedStatus() == 1) {
                applyCouponStyle(R.drawable.ic_item_coupon_applied, R.string.offer_applied, R.color.cart_dotted_green);
                couponView.getPaint().setUnderlineText(true);
            } else {
                applyCouponStyle(R.drawable.ic_coupon_not_applied, R.string.offer_not_applicable, R.color.colorCouponNotValidText);
            }
        } else {
            couponView.setVisibility(View.GONE);
            offerIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets icon, text and text color together so both coupon views show one state; colorRes is
     * resolved through the text view's context.
     */
    public final void applyCouponStyle(int iconRes, int textRes, int colorRes) {
        ivOfferAppliedIcon.setImageResource(iconRes);
        ViewUtils.setTextFromResource(ResourceProvider.Companion, tvCouponApplied.getContext(), textRes, tvCouponApplied);
        tvCouponApplied.setTextColor(tvCouponApplied.getContext().getColor(colorRes));
    }

    /**
     * The type id must be non-null, and the comparison is case sensitive. Only "configurable"
     * items show a subtitle, taken from the first parsed customization entry; every other type
     * hides the view.
     */
    public final void updateCustomization() {
        if (this.cartItem.getProductTypeId().equals("simple")) {
            tvCustomization.setVisibility(View.GONE);
        } else if (this.cartItem.getProductTypeId().equals("configurable")) {
            tvCustomization.setVisibility(View.VISIBLE);
            final List<CustomizationDetailData> customizationDetailDataList = CustomizationParser.parse(this.cartItem.getTempCustomizationData());
            tvCustomization.setVisibility(View.VISIBLE);
            // If there is no usable subtitle, the text is cleared.
            if (customizationDetailDataList != null && customizationDetailDataList.size() > 0 && !StringUtils.isBlank(customizationDetailDataList.get(0).getSubTitle())) {
                tvCustomization.setText(customizationDetailDataList.get(0).getSubTitle());
            } else {
                tvCustomization.setText("");
            }
        } else {
            tvCustomization.setVisibility(View.GONE);
        }
    }

    /**
     * Four types, matched case-insensitively, always show the details link. A "simple" item shows
     * it when it is not a default product or when its first parsed customization has a non-blank
     * description. Otherwise the link is INVISIBLE, keeping its layout space. Customization data
     * is parsed only on this fallback path, and the method ends by re-evaluating coupon
     * visibility.
     */
    public final void updateDetailsLabel(CartTable cartItem) {
        if(cartItem.getProductTypeId().equalsIgnoreCase("configurable") || cartItem.getProductTypeId().equalsIgnoreCase("bundle") || cartItem.getProductTypeId().equalsIgnoreCase("bundle_group") || cartItem.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")){
            tvDetailsLabel.setVisibility(View.VISIBLE);
            ivDetails.setVisibility(View.VISIBLE);
        }else {
            final List<CustomizationDetailData> customizationDetailDataList = CustomizationParser.parse(cartItem.getTempCustomizationData());
            if(cartItem.getProductTypeId().equalsIgnoreCase("simple") && (!cartItem.isDefaultProduct() || (customizationDetailDataList != null && customizationDetailDataList.size() > 0 && !StringUtils.isBlank(customizationDetailDataList.get(0).getDesc())))){
                tvDetailsLabel.setVisibility(View.VISIBLE);
                ivDetails.setVisibility(View.VISIBLE);
            }else {
                tvDetailsLabel.setVisibility(View.INVISIBLE);
                ivDetails.setVisibility(View.INVISIBLE);
            }
        }
        updateCouponVisibility(cartItem);
    }
}

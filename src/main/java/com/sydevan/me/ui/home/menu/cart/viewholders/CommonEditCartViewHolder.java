/*
 * Shows one row of the editable cart and forwards user actions to a CartItemListener. The
 * constructor binds views through ButterKnife, then subscribes to the stepper's quantity streams
 * and attaches item, details-label and details-icon click handlers, each built with this holder
 * and the listener. bindData stores the CartTable in cartItem, which updatePrice,
 * updateQuantityStepper and updateCustomization then read, so bindData must run before any of
 * them. A list payload triggers a partial refresh; otherwise the whole row is rebuilt, including
 * the image, edit button, details toggles and card shape.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.EditCartAdapter;
import app.core.common.support.internal.misc.Schedulers;
import app.core.common.support.internal.misc.StringUtils;
import app.shared.core.common.support.util.CustomizationParser;
import app.shared.core.common.support.util.DetailsIconClickListener;
import app.shared.core.common.support.util.DetailsLabelClickListener;
import app.core.common.shared.support.util.ItemClickListener;
import app.shared.core.common.support.util.QuantityChangedConsumer;
import app.shared.core.common.support.util.QuantityRemovedConsumer;
import app.core.common.support.internal.misc.ResourceProvider;

public class CommonEditCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ncv_cart_item)
    public CardView ncvCartItem;
    @BindView(R.id.tv_customization)
    public AppCompatTextView tvCustomization;
    @BindView(R.id.iv_edit)
    public NeumorphImageButton ivEdit;
    @BindView(R.id.tv_text)
    public AppCompatTextView tvText;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_latest_price)
    public AppCompatTextView tvLatestPrice;
    @BindView(R.id.tv_details_label)
    public AppCompatTextView tvDetailsLabel;
    @BindView(R.id.iv_details)
    public AppCompatImageView ivDetails;
    @BindView(R.id.tv_add_to_cart)
    public CartStepperView tvAddToCart;
    /**
     * onClick casts this to EditCartAdapter, so any other listener type fails with
     * ClassCastException on an edit or delete tap.
     */
    public CartItemListener listener;
    public CartTable cartItem;

    public CommonEditCartViewHolder(View itemView, CartItemListener listener) {
        super(itemView);
        // Must precede the subscriptions below, which dereference tvAddToCart as filled in by the
        // binding.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        /*
         * Controls Quantity changes listener
         * */
        tvAddToCart.getQuantityObservable().subscribeOn(Schedulers.io)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangedConsumer(this, listener),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        // Like the quantity stream above, this runs on the io scheduler and debounces 300 ms, so a
        // burst yields only its last event: removals at 0, 100 and 250 ms deliver just the one at
        // 250 ms, at 550 ms. Delivery is on the main thread so the consumer can touch views, and
        // errors go to RxJava's missing-error handler.
        tvAddToCart.getQuantityRemovedObservable().subscribeOn(Schedulers.io)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityRemovedConsumer(this, listener),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        // These handlers are created once here and reused across every rebind of this holder.
        itemView.setOnClickListener(new ItemClickListener(this, listener));
        tvDetailsLabel.setOnClickListener(new DetailsLabelClickListener(this, listener));
        ivDetails.setOnClickListener(new DetailsIconClickListener(this, listener));
    }


    /**
     * payloads follow RecyclerView's partial-bind convention. When the first element is a List of
     * integer flags, only the matching parts are refreshed; when payloads is null, empty or holds
     * something else, the row is fully rebuilt.
     */
    public void bindData(CartTable cartItem, List<Object> payloads) {
        this.cartItem = cartItem;
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof List && payloads.get(0) != null) {
            // partial update: the first payload holds the list of change flags
            List<Integer> payload = (List<Integer>) payloads.get(0);
            // Flag 1 refreshes stepper and price, 2 customization, 3 price and 6 title. For
            // example, payload [1, 3] runs updateQuantityStepper once and updatePrice twice, while
            // an unknown flag such as 4 changes only the customization refresh below.
            if (payload.contains(1)) {
                updateQuantityStepper();
                updatePrice();
            }
            if (payload.contains(2)) {
                updateCustomization();
            }
            if (payload.contains(3)) {
                updatePrice();
            }
            if (payload.contains(6)) {
                tvTitle.setText(this.cartItem.getName());
            }

            // Runs on every partial update whatever the flags, so even payload [6] refreshes the
            // customization text.
            updateCustomization();
        } else {
            tvTitle.setText(this.cartItem.getName());
            // The image loads only on full bind, so partial updates keep the image already shown.
            // The URL doubles as the transform key, and placeholder_bg serves as both placeholder
            // and error image.
            GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
            imageRequest.url = cartItem.getImage();
            imageRequest.transformKey = cartItem.getImage();
            imageRequest.placeholder = ResourceProvider.Companion.with(App.context).getDrawable(R.drawable.placeholder_bg);
            imageRequest.errorDrawable = ResourceProvider.Companion.with(App.context).getDrawable(R.drawable.placeholder_bg);
            imageRequest.useCache = true;
            imageRequest.load(ivProductImage);
            updatePrice();
            updateQuantityStepper();
            updateCustomization();
            // An unavailable item hides edit, shows tvText and renders flush with zero side
            // margins and square corners. An available item gets dp_12 margins and a dp_10 radius
            // back, so a recycled card never keeps the other state's shape.
            if (cartItem.isNotAvailable()) {
                // hide edit
                ivEdit.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ncvCartItem.getLayoutParams();
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                ncvCartItem.setRadius(0f);
            } else {
                ivEdit.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);

                int margin = ResourceProvider.Companion.with(App.context).getDimensionPixelSize(R.dimen.dp_12);
                int radius = ResourceProvider.Companion.with(App.context).getDimensionPixelSize(R.dimen.dp_10);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ncvCartItem.getLayoutParams();
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
                ncvCartItem.setRadius(radius);

                // getProductTypeId must be non-null here, since it is dereferenced. This match is
                // case-sensitive, and the final ivEdit block below overwrites the visibility set
                // here.
                if (cartItem.getProductTypeId().equals("configurable") || cartItem.getProductTypeId().equals("simple") || cartItem.getProductTypeId().equals("SUB_CATEGORY") || cartItem.getProductTypeId().equals("bundle")) {
                    ivEdit.setVisibility(View.VISIBLE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                }
            }

            // These four types show the details label and icon in any letter case. Types that fail
            // both this and the simple-item test become INVISIBLE rather than GONE, keeping their
            // layout space.
            if (cartItem.getProductTypeId().equalsIgnoreCase("configurable") ||
                    cartItem.getProductTypeId().equalsIgnoreCase("bundle") ||
                    cartItem.getProductTypeId().equalsIgnoreCase("bundle_group") ||
                    cartItem.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                this.tvDetailsLabel.setVisibility(View.VISIBLE);
                this.ivDetails.setVisibility(View.VISIBLE);
            } else {
                List<CustomizationDetailData> customizationData = CustomizationParser.parseCustomizations(cartItem.getTempCustomizationData());
                // A simple item shows details when checkIsItems accepts its customization, or when
                // the first entry parsed from the temporary customization data has a non-empty
                // description.
                if (cartItem.getProductTypeId().equalsIgnoreCase("simple") && (JSONObjectDecryptHelper.getInstance().checkIsItems(cartItem.getCustomization()) || (customizationData != null && customizationData.size() > 0 && !StringUtils.isNullOrEmpty(customizationData.get(0).getDesc())))) {
                    this.tvDetailsLabel.setVisibility(View.VISIBLE);
                    this.ivDetails.setVisibility(View.VISIBLE);
                } else {
                    this.tvDetailsLabel.setVisibility(View.INVISIBLE);
                    this.ivDetails.setVisibility(View.INVISIBLE);
                }
            }

            // Sets ivEdit's final visibility: hidden for a default simple product or an
            // unavailable item, and visible otherwise, even for types the earlier check hid.
            if (cartItem.getProductTypeId().equalsIgnoreCase("simple") && cartItem.isDefaultProduct()) {
                ivEdit.setVisibility(View.GONE);
            } else {
                if (cartItem.isNotAvailable()){
                    ivEdit.setVisibility(View.GONE);
                }else {
                    ivEdit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the line total, selling price times quantity (12.5 × 3 = 37.5). The total is formatted
     * by StringUtils.formatPrice into txt_product_price with the stored currency code, then the
     * currency text and a dp_11 size go to setSizeSpanFrom on the final string.
     */
    public final void updatePrice() {
        final float price = cartItem.getSellingPrice() * cartItem.getQuantity();

        String currency = AppComponent.getInstance().preferences.getCurrencyCode();
        tvLatestPrice.setText(String.format(ResourceProvider.Companion.with(App.context).getString(R.string.txt_product_price), StringUtils.formatPrice(price), currency));
        StringUtils.setSizeSpanFrom(tvLatestPrice, tvLatestPrice.getText().toString(), currency, (int) ResourceProvider.Companion.with(App.context).getDimension(R.dimen.dp_11));
    }

    public final void updateQuantityStepper() {
        tvAddToCart.setQuantity(cartItem.getQuantity());
        // Runs on full bind and on flag 1, so quantity, empty-dialog setting and stepper image
        // follow the current cartItem.
        tvAddToCart.setEmptyDialogEnabled(true);
        tvAddToCart.setProductImage(cartItem.getImage());
    }

    /**
     * Only "configurable" items show the first parsed subtitle. If the subtitle is missing, the
     * text is cleared.
     */
    public final void updateCustomization() {
        if (cartItem.getProductTypeId().equals("configurable")) {
            tvCustomization.setVisibility(View.VISIBLE);
            // Reads getCustomizationData, not the temporary customization data that bindData uses
            // for the details check.
            List<CustomizationDetailData> customizationData = CustomizationParser.parseCustomizations(cartItem.getCustomizationData());
            tvCustomization.setVisibility(View.VISIBLE);
            if (customizationData != null && customizationData.size() > 0 && !StringUtils.isNullOrEmpty(customizationData.get(0).getSubTitle())) {
                tvCustomization.setText(customizationData.get(0).getSubTitle());
            } else {
                tvCustomization.setText("");
            }
        } else if (cartItem.getProductTypeId().equals("simple")) {
            tvCustomization.setVisibility(View.GONE);
        } else {
            tvCustomization.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_delete, R.id.iv_edit})
    public void onClick(View view) {
        // Both branches pass getAdapterPosition, which is RecyclerView.NO_POSITION (-1) for a row
        // being removed.
        switch (view.getId()) {
            case R.id.iv_delete:
                ((EditCartAdapter) listener).onDecrement(getAdapterPosition());
                break;
            case R.id.iv_edit:
                ((EditCartAdapter) listener).onItemClick(getAdapterPosition());
                break;
        }
    }


    /**
     * Declares no members of its own; it gives this holder a distinct listener type while reusing
     * CartMenuItemListener's callbacks.
     */
    public interface CartItemListener extends CartMenuItemViewHolder.CartMenuItemListener {

    }
}

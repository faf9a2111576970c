/*
 * Binds one menu product into a list row and keeps that row in step with the cart, favorites and
 * the current ordering mode. A full bind redraws the title, image, customize label, previous-order
 * badge, cart quantity, day-slot promotion and mode switch. A partial bind redraws only the parts
 * named in the first payload. The row state that bind stores on the holder (currentItem,
 * productTableMap, customization, productTable, availableAddressTypes) is passed to every click
 * and quantity listener, since each one receives this holder.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.sydevan.me.data.model.promotions.PromotionDaySlotModel;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.shared.common.support.helpers.AddToCartListener;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.shared.common.support.helpers.CustomizeClickListener;
import app.core.shared.common.support.helpers.FavoriteClickListener;
import app.core.common.support.internal.misc.MenuItem;
import app.core.shared.common.support.helpers.ModesClickListener;
import app.core.shared.common.support.helpers.QuantityChangeConsumer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.SubCategoryClickListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.data.local.repository.user.UserLoginHolder;
import app.shared.core.common.support.util.DaySlotFormatter;

public class SubCategoryMenuViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_customize)
    public AppCompatTextView tvCustomize;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_item_image)
    public AppCompatImageView ivItemImage;
    @BindView(R.id.fl_fav)
    public FrameLayout flFav;
    @BindView(R.id.tv_previous)
    public AppCompatTextView tvPrevious;
    @BindView(R.id.group_size)
    public Group groupSize;
    @BindView(R.id.group_crust)
    public Group groupCrust;
    @BindView(R.id.group_deals_day_promotion)
    public Group groupDealsDayPromotion;
    @BindView(R.id.tv_add_to_cart)
    public AddToCartView tvAddToCart;

    @BindView(R.id.tv_beverages_description)
    public SeeMoreTextView tvBevDescription;

    @BindView(R.id.iv_fav)
    public AppCompatCheckBox ivFav;
    @BindView(R.id.tv_deals_label)
    public AppCompatTextView tvPromotionTitle;
    @BindView(R.id.tv_slot_desc)
    public AppCompatTextView tvSlotDesc;
    @BindView(R.id.ll_deals_change_mode)
    public LinearLayout dealsChangeMode;
    @BindView(R.id.ll_modes)
    public LinearLayout llModes;

    @BindView(R.id.tv_pickup)
    public AppCompatTextView tvPickup;
    /**
     * Customization of the product's entry in productTableMap, or null when it has no entry or no
     * customization; reset by loadCustomization.
     */
    public CustomizationTable customization;
    /**
     * Set by loadProductTable only when the product has an entry, so it is not cleared for
     * products without one.
     */
    public ProductTable productTable;
    public MenuItem currentItem;

    public HashMap<String, ProductTableDbDto> productTableMap;
    public boolean guestMode;

    /**
     * Ordering modes in which the current product can be ordered; rebuilt only when the
     * mode-change bar is shown during a full bind.
     */
    public ArrayList<AddressSubType> availableAddressTypes;

    /**
     * Listeners and the quantity subscription are created once per holder, not on each bind. They
     * are given this holder, so each rebind changes the state they can read.
     */
    public SubCategoryMenuViewHolder(View itemView, MenuCallback callback) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        guestMode = !AppPreferences.getInstance().isArabic();
        // Starts empty and is replaced by the map passed to each bind, which may be null; every
        // helper below checks for null.
        productTableMap = new HashMap<>();

        tvAddToCart.setListener(new AddToCartListener(callback));

        //customize
        View.OnClickListener customizeListener = new CustomizeClickListener(this, callback);

        llModes.setOnClickListener(new ModesClickListener(this, callback));

        ivItemImage.setOnClickListener(customizeListener);


        tvCustomize.setOnClickListener(customizeListener);

        flFav.setOnClickListener(new SubCategoryClickListener(this));

        ivFav.setOnClickListener(new FavoriteClickListener(this, callback));

        // Quantity changes from the add-to-cart control are observed on the main thread before the
        // consumer runs, because the consumer works with views. Only RxJava's default
        // missing-error handler is given.
        tvAddToCart.getQuantityObservable().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangeConsumer(this, itemView, callback),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // bind never sets these views back to visible, so they stay hidden for the life of this
        // holder.
        groupCrust.setVisibility(View.GONE);
        groupSize.setVisibility(View.GONE);
        groupDealsDayPromotion.setVisibility(View.GONE);
        tvBevDescription.setVisibility(View.GONE);

    }

    /**
     * Expects item.product to be non-null. A null, empty or non-list first payload means a full
     * redraw; otherwise only the listed parts change.
     */
    public void bind(MenuItem item, HashMap<String, ProductTableDbDto> productTableMap, List<Object> payloads) {
        currentItem = item;
        this.productTableMap = productTableMap;
        ProductDbDto product = item.product;
        // Any payload whose first element is not a List, including null, falls through to the full
        // redraw.
        if (payloads == null || payloads.size() <= 0 || !(payloads.get(0) instanceof List) || payloads.get(0) == null) {
            tvTitle.setText(product.getName());


            // The image URL also serves as the transform key. The placeholder drawable is used
            // both while loading and on error.
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.transformKey = product.getImage();
            request.url = product.getImage();
            request.errorDrawable = ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.vector_item_placeholder);
            request.placeholder = ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.vector_item_placeholder);
            request.useCache = true;
            request.load(ivItemImage);


            // These helpers each look up the product in productTableMap by
            // UserLoginHolder.getItemKey, so they must run after the map field is set above.
            updateCustomizeLabel(item, productTableMap);
            updateFavorite(productTableMap, product);
            updatePreviousVisibility(product, productTableMap);
            loadCustomization(product);
            loadProductTable(product);
            updateCartQuantity(productTableMap, product);
            DaySlots dslots = product.getAvailableDaySlot();
            if (dslots != null) {
                groupDealsDayPromotion.setVisibility(View.VISIBLE);
                // Takes the slots keyed by day number and picks the next available one. When there
                // is none, or it has an empty title, the promotion block is hidden.
                PromotionDaySlotModel selectedSlot = AppHelper.findNextAvailableDaySlot(AppHelper.mapSlotsByDayNumber(dslots), guestMode);
                if (selectedSlot == null || StringUtils.isEmpty(selectedSlot.getTitle())) {
                    groupDealsDayPromotion.setVisibility(View.GONE);
                    ivItemImage.setClickable(true);
                } else {
                    // A slot for the current day shows the "available from" label with a formatted
                    // title. A later slot shows "live again on" with the raw title. In both cases
                    // the image stops taking taps.
                    tvPromotionTitle.setText(selectedSlot.isCurrentDaySlot() ? tvPromotionTitle.getContext().getString(R.string.avaliable_from) : tvPromotionTitle.getContext().getString(R.string.deal_live_again_on));
                    tvSlotDesc.setText(selectedSlot.isCurrentDaySlot() ? DaySlotFormatter.format(selectedSlot.getTitle()) : selectedSlot.getTitle());
                    ivItemImage.setClickable(false);
                }
            } else {
                ivItemImage.setClickable(true);
                groupDealsDayPromotion.setVisibility(View.GONE);
            }
            ProductServices services = item.product.getServices();
            if (services != null) {
                // Shows the mode-change bar when the product's flag for the default pickup type is
                // 0. An unmatched type leaves the bar's visibility unchanged.
                switch (AppHelper.getDefaultPickupType()){
                    case "DINEIN":
                        dealsChangeMode.setVisibility(services.dineIn == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case "DELIVERY":
                        dealsChangeMode.setVisibility(services.delivery == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case "CARHOP":
                        dealsChangeMode.setVisibility(services.carhop == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case "STORE":
                        dealsChangeMode.setVisibility(services.store == 0 ? View.VISIBLE : View.GONE);
                        break;
                }

            }
            // The add-to-cart control is reset to visible first, so that a recycled row which hid
            // it can show it again.
            tvAddToCart.setVisibility(View.VISIBLE);
            // Lists every mode whose service flag is 1, in the order store, carhop, dine-in,
            // delivery. A mode is skipped when no address subtype of that type exists. Example:
            // default DELIVERY with delivery=0, store=1, dineIn=1 gives the bar plus the store and
            // dine-in subtypes.
            if (dealsChangeMode.getVisibility() == View.VISIBLE && services != null) {
                availableAddressTypes = new ArrayList<>();
                ArrayList<AddressSubType> addressSubTypes = AppHelper.getAddressSubTypes();

                if (services.store == 1) {
                    AddressSubType subType = AppHelper.findAddressSubTypeByType("STORE", addressSubTypes);
                    if(subType != null) {
                        availableAddressTypes.add(subType);
                    }

                }
                if (services.carhop == 1) {
                    AddressSubType subType = AppHelper.findAddressSubTypeByType("CARHOP", addressSubTypes);
                    if(subType != null) {
                        availableAddressTypes.add(subType);
                    }
                }

                if (services.dineIn == 1) {
                    AddressSubType subType = AppHelper.findAddressSubTypeByType("DINEIN", addressSubTypes);
                    if(subType != null) {
                        availableAddressTypes.add(subType);
                    }
                }

                if (services.delivery == 1) {
                    AddressSubType subType = AppHelper.findAddressSubTypeByType("DELIVERY", addressSubTypes);
                    if(subType != null) {
                        availableAddressTypes.add(subType);
                    }
                }

                // INVISIBLE keeps the control's layout space while the mode bar takes over. With
                // no other mode available, the bar is hidden again.
                if (availableAddressTypes.size() > 0) {
                    tvAddToCart.setVisibility(View.INVISIBLE);
                } else {
                    dealsChangeMode.setVisibility(View.GONE);
                }

                // Runs even when the list is empty, so the text is set from an empty list in that
                // case.
                tvPickup.setText(AppHelper.joinSubTypeNames(availableAddressTypes));
            }
        } else {
            // Partial update: the first payload lists which parts of the item changed
            List<Integer> changeFactors = (List<Integer>) payloads.get(0);
            if (changeFactors != null && changeFactors.size() > 0) {

                // Runs on every non-empty partial update, before the code checks.
                loadProductTable(product);
                if (changeFactors.contains(5)) {
                    tvTitle.setText(product.getName());
                }
                if (changeFactors.contains(2)) {
                    // Customization is reloaded before the label is redrawn so the two stay
                    // consistent.
                    loadCustomization(product);
                    updateCustomizeLabel(item, productTableMap);
                }
                if (changeFactors.contains(1) || changeFactors.contains(3)) {
                    updateCartQuantity(productTableMap, product);
                }

                if (changeFactors.contains(4)) {
                    updateFavorite(productTableMap, product);
                }
                if (changeFactors.contains(6)) {
                    updatePreviousVisibility(product, productTableMap);
                }
            }
        }

        // Both favorite views end hidden after every bind, full or partial. updateFavorite changes
        // only their checked state.
        flFav.setVisibility(View.GONE);

        ivFav.setVisibility(View.GONE);

    }


    /**
     * Looks up the entry by item key and keeps its customization. A missing map, a missing key or
     * a null customization all give null.
     */
    public final void loadCustomization(ProductDbDto productId) {
        if (productTableMap != null && productTableMap.containsKey(UserLoginHolder.getItemKey(productId)) && productTableMap.get(UserLoginHolder.getItemKey(productId)).getCustomization() != null) {
            customization = productTableMap.get(UserLoginHolder.getItemKey(productId)).getCustomization();
        } else {
            customization = null;
        }
    }

    public final void loadProductTable(ProductDbDto productId) {
        if (productTableMap != null && productTableMap.containsKey(UserLoginHolder.getItemKey(productId))) {
            productTable = productTableMap.get(UserLoginHolder.getItemKey(productId)).getProductTable();
        }
    }

    /**
     * Always shows the label. It reads "customized" with a tick icon only when the entry's product
     * table has its customization flag set, and otherwise reads "customize" with an arrow.
     */
    public final void updateCustomizeLabel(MenuItem productId, HashMap<String, ProductTableDbDto> productTableDtoMap) {
        tvCustomize.setVisibility(View.VISIBLE);
        if (productTableDtoMap != null && productTableDtoMap.containsKey(UserLoginHolder.getItemKey(productId.product)) && productTableDtoMap.get(UserLoginHolder.getItemKey(productId.product)).getProductTable().isCustomization()) {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customized), R.drawable.ic_customize_tick);
        } else {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
        }
    }


    /**
     * Puts the drawable at the end (right) position and clears the other three.
     */
    public final void setCustomizeLabel(String label, int drawableRes) {
        tvCustomize.setText(label);
        tvCustomize.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorCompat.Drawables.getDrawable(tvCustomize.getContext(), drawableRes), null);
    }

    /**
     * The badge is visible only when the entry exists and is both a sub-category order and a
     * previous order. Any null or false value hides it.
     */
    public final void updatePreviousVisibility(ProductDbDto productId, HashMap<String, ProductTableDbDto> productTableMap) {
        tvPrevious.setVisibility(productTableMap == null || productTableMap.get(UserLoginHolder.getItemKey(productId)) == null || !productTableMap.get(UserLoginHolder.getItemKey(productId)).isSubCategoryOrder() || !productTableMap.get(UserLoginHolder.getItemKey(productId)).isPreviousOrder() ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the add-to-cart control at the sum of quantities over all cart rows for the product,
     * or 0 when the map is null or empty, the product is absent, or it has no carts.
     */
    public final void updateCartQuantity(HashMap<String, ProductTableDbDto> productTableMap, ProductDbDto productId) {


        if (productTableMap == null || productTableMap.size() <= 0 || !productTableMap.containsKey(UserLoginHolder.getItemKey(productId))) {
            tvAddToCart.setInitialQuantity(0);
        } else {

            List<CartTable> carts = productTableMap.get(UserLoginHolder.getItemKey(productId)).getCarts();



            // With more than one cart row for the same product, removing from the row asks through
            // a popup.
            tvAddToCart.setShowPopupOnRemoval(carts != null && carts.size() > 1);




            ProductTableDbDto table = productTableMap.get(UserLoginHolder.getItemKey(productId));
            // Example: carts with quantities 2 and 3 give an initial quantity of 5.
            if (table != null && table.carts != null && table.carts.size() > 0) {
                int quantity = 0;
                for (int i = 0; i < table.carts.size(); i++) {
                    quantity += table.carts.get(i).getQuantity();
                }
                tvAddToCart.setInitialQuantity(quantity);
            } else {
                tvAddToCart.setInitialQuantity(0);
            }
        }
    }

    /**
     * Checked only when the entry and its product table both exist and the table is marked
     * favorite. Every other case unchecks.
     */
    public final void updateFavorite(HashMap<String, ProductTableDbDto> productTableMap, ProductDbDto product) {


        ivFav.setChecked(productTableMap != null && productTableMap.containsKey(UserLoginHolder.getItemKey(product)) && productTableMap.get(UserLoginHolder.getItemKey(product)) != null && productTableMap.get(UserLoginHolder.getItemKey(product)).getProductTable() != null && productTableMap.get(UserLoginHolder.getItemKey(product)).getProductTable().isFavorite());
    }


    /**
     * Handed to the add-to-cart, customize, modes, favorite and quantity listeners; it declares no
     * methods itself.
     */
    public interface MenuCallback {


    }
}

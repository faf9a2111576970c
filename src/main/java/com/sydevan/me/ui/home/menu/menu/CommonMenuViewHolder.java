/*
 * Fills one menu product row, either completely or only in the parts that a RecyclerView payload
 * names. bindProduct first builds an option map from the product's first configurable option group
 * and looks up the product's table entry, storing both on inherited fields. When the first payload
 * is a list of integer tags, only the matching parts are refreshed. Otherwise the image, customize
 * visibility, favorite, title, cart quantity, highlight, description, size and crust, day-slot
 * promotion, prices, service-mode hint and tag chips are all set again. Both paths end by choosing
 * the customize label from the table entry's customization flag.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.promotions.Day;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.sydevan.me.data.model.promotions.PromotionDaySlotModel;
import com.sydevan.me.data.model.search.TagAssetModel;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.card.MaterialCardView;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartItem;
import app.core.common.support.internal.misc.RepositoryBase;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.CustomizationRelation;
import app.shared.core.common.support.util.DaySlotFormatter;
import app.common.core.base.support.util.ProductViewListener;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.PrevOrderedProductEntity;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;

public class CommonMenuViewHolder extends MenuViewHolder {

    /**
     * Hides a field with the same name in MenuViewHolder. The type switch in bindProduct sets
     * visibility through super.tvCustomize, while setCustomizeLabel writes to this field.
     */
    @BindView(R.id.tv_customize)
    public AppCompatTextView tvCustomize;

    public CommonMenuViewHolder(View parent, ItemActionListener actionListener, ProductViewListener itemProvider, List<TagAssetModel> tagAssetModels) {
        super(parent, actionListener, itemProvider, tagAssetModels);
        // Binds this class's own annotated field, after the parent constructor has finished its
        // setup.
        ButterKnife.bind(this, parent);
    }


    /**
     * Puts the drawable at the end of the text; the other three drawable positions are cleared
     * with null.
     */
    private void setCustomizeLabel(String string, int resId) {
        tvCustomize.setText(string);
        tvCustomize.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ColorCompat.Drawables.getDrawable(tvCustomize.getContext(), resId), null);
    }

    /**
     * A first payload that is a list of integer tags selects a partial refresh; otherwise a full
     * bind runs. currentlyHighlightedProductID of -1 means no row is highlighted.
     */
    public void bindProduct(MenuItem item, ProductDbDto itemVo, CustomizationRelation relation, List<CartEntity> cartItems, CartItem cartItem, List<Object> payloads, PrevOrderedProductEntity prevOrderedProductEntity, int isFavoriteItem, int currentlyHighlightedProductID, HashMap<String, ProductTableDbDto> productTableDbDtoHashMap) {
        productItem = item;
        productTableMap = productTableDbDtoHashMap;
        // options of the first configurable option group, keyed by option id
        HashMap<Integer, List<Option>> optionHashMap = new HashMap<>();
        // Only the first option group is iterated. The level passed to getOptions is 1 when the
        // product has more than one group and 0 otherwise, so a product with a size group and a
        // crust group resolves each size at level 1.
        if (itemVo.getConfigurableProductOptions() != null && itemVo.getConfigurableProductOptions().size() > 0 && itemVo.getConfigurableProductOptions().get(0).getOptions() != null) {
            for (int i = 0; i < itemVo.getConfigurableProductOptions().get(0).getOptions().size(); i++) {
                int optionId = itemVo.getConfigurableProductOptions().get(0).getOptions().get(i).getId();
                List<Option> options = itemVo.getConfigurableProductOptions().size() > 1
                        ? itemResolver.getOptions(itemVo.getConfigurableProductOptions().get(0).getSelIndex(), optionId, itemVo, 1)
                        : itemResolver.getOptions(itemVo.getConfigurableProductOptions().get(0).getSelIndex(), optionId, itemVo, 0);
                optionHashMap.put(optionId, options);
            }
        }

        // productTable changes only when the map holds this product's key; otherwise it keeps
        // whatever value the holder already had.
        if (productTableMap != null) {
            if (productTableMap.containsKey(RepositoryBase.getItemKey(itemVo))) {

                productTable = productTableDbDtoHashMap.get(RepositoryBase.getItemKey(itemVo)).getProductTable();

            }
        }
        // The payload's elements are cast to Integer without a check, so every tag must be an
        // Integer.
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof List && payloads.get(0) != null) {
            List<Integer> updatetags = (List<Integer>) payloads.get(0);
            if (updatetags != null && updatetags.size() > 0) {
                // Tags combine: for example [1, 4] refreshes both the price and quantity and the
                // favorite state. Tag 5 resets the title.
                if (updatetags.contains(5)) {
                    //update name

                    tvTitle.setText(itemVo.getName());
                }
                // Tag 2 redoes the description, size and crust, customization and price.
                if (updatetags.contains(2)) {


                    bindDescription(item);

                    bindSizeAndCrust(itemVo, optionHashMap);

                    updateCustomization(itemVo);
                    if (productTableMap != null) {
                        updatePriceForType(itemVo, productTableDbDtoHashMap);
                    }

                }

                // Tags 1 and 3 refresh the price, except for bundle types, whose prices come only
                // from the full bind, and always refresh the cart quantity.
                if (updatetags.contains(1) || updatetags.contains(3)) {
                    if (!itemVo.getTypeId().equalsIgnoreCase("bundle_group") && !itemVo.getTypeId().equalsIgnoreCase("bundle")) {

                        if (productTableMap != null) {

                            updatePriceForType(itemVo, productTableDbDtoHashMap);
                        }
                    }
                    bindCartQuantity(productTableDbDtoHashMap, itemVo);
                }
                if (updatetags.contains(4)) {
                    bindFavorite(productTableDbDtoHashMap, itemVo);
                }


                // Tag 6 refreshes only the previous-order visibility.
                if (updatetags.contains(6)) {

                    updatePreviousVisibility(itemVo, productTableDbDtoHashMap);

                }


            }
        } else {
            // The full bind starts by hiding the latest price; the bundle pricing branch below may
            // hide it again.
            tvLatestPrice.setVisibility(View.GONE);

            ResourceProvider.Companion resources = ResourceProvider.Companion;
            GlideWrapper.ImageRequest req = new GlideWrapper.ImageRequest();
            req.url = itemVo.getImage();
            req.transformKey = itemVo.getImage();
            // The same drawable serves as placeholder and error image for the product picture.
            req.placeholder = resources.getInstance(App.appContext).getDrawable(2131231320);
            req.errorDrawable = resources.getInstance(App.appContext).getDrawable(2131231320);
            req.useCache = true;
            req.load(ivItemImage);


            // Decides customize visibility by product type. Types not listed here leave the
            // visibility the recycled view already had.
            switch (itemVo.getTypeId()) {
                case "simple":
                    if (itemVo.getBundleProductOptions() != null && itemVo.getBundleProductOptions().size() > 0)
                        super.tvCustomize.setVisibility(View.VISIBLE);
                    else
                        super.tvCustomize.setVisibility(View.GONE);
                    break;
                case "bundle":
                case "bundle_group":
                    super.tvCustomize.setVisibility(View.VISIBLE);
                    break;

                case "configurable":

                    boolean isShow = false;
                    boolean isShowBundle = false;

                    // A configurable product can be customized when it has more than one option
                    // group, or one group with more than one option. Example: a single group
                    // holding only one option does not count.
                    if (itemVo.getConfigurableProductOptions() != null && itemVo.getConfigurableProductOptions().size() != 0) {

                        if (itemVo.getConfigurableProductOptions().size() == 1) {

                            if (itemVo.getConfigurableProductOptions().get(0).getOptions() != null && itemVo.getConfigurableProductOptions().get(0).getOptions().size() > 1) {

                                isShow = true;
                            }
                        } else {

                            isShow = true;
                        }


                    }

                    // bundle list
                    if (itemVo.getItemsList() != null && itemVo.getItemsList().size() != 0) {

                        // Counts as bundle customization when there is more than one bundle item,
                        // or a single item with non-empty bundle options.
                        if (itemVo.getItemsList().size() == 1) {

                            if (itemVo.getItemsList().get(0).getBundleProductOptions() != null && itemVo.getItemsList().get(0).getBundleProductOptions().size() != 0) {

                                isShowBundle = true;
                            }

                        } else {

                            isShowBundle = true;
                        }


                    }

                    if (!isShow && !isShowBundle) {

                        super.tvCustomize.setVisibility(View.GONE);
                    } else {
                        super.tvCustomize.setVisibility(View.VISIBLE);

                    }

                    break;
            }

            bindFavorite(productTableDbDtoHashMap, itemVo);


            tvTitle.setText(itemVo.getName());

            bindCartQuantity(productTableDbDtoHashMap, itemVo);


            updatePreviousVisibility(itemVo, productTableDbDtoHashMap);


            // Sized from the current item height, which is 0 if the view has not been laid out
            // yet.
            vFadeOver.setMinimumHeight(itemView.getHeight());

            // Shows the fade overlay only on the highlighted product's row.
            vFadeOver.setVisibility(currentlyHighlightedProductID != -1 && (currentlyHighlightedProductID == itemVo.getId()) ? View.VISIBLE : View.GONE);


            bindDescription(item);

            bindSizeAndCrust(itemVo, optionHashMap);

            updateCustomization(itemVo);

            DaySlots daySlots = itemVo.getAvailableDaySlot();
            // When no next slot exists, or its title is empty, the promotion group is hidden and
            // the image stays clickable. Otherwise the group stays visible, the image stops
            // responding to clicks, and the text depends on the slot. A slot for the current day
            // shows avaliable_from with the title passed through DaySlotFormatter, and a later
            // slot shows deal_live_again_on with the raw title.
            if (daySlots != null) {
                groupDealsDayPromotion.setVisibility(View.VISIBLE);

                HashMap<Integer, List<Day>> dayPromotionHashMap = AppHelper.mapSlotsByDayNumber(daySlots);

                PromotionDaySlotModel dayPromotionSlot = AppHelper.findNextAvailableDaySlot(dayPromotionHashMap, priceHidden);


                if (dayPromotionSlot != null) {
                    if (StringUtils.isNullOrEmpty(dayPromotionSlot.getTitle())) {
                        ivItemImage.setClickable(true);
                        groupDealsDayPromotion.setVisibility(View.GONE);

                    } else {
                        tvPromotionTitle.setText(dayPromotionSlot.isCurrentDaySlot() ? tvPromotionTitle.getContext().getString(R.string.avaliable_from) : tvPromotionTitle.getContext().getString(R.string.deal_live_again_on));
                        tvSlotDesc.setText(dayPromotionSlot.isCurrentDaySlot() ? DaySlotFormatter.format(dayPromotionSlot.getTitle()) : dayPromotionSlot.getTitle());
                        ivItemImage.setClickable(false);
                    }

                } else {
                    ivItemImage.setClickable(true);

                    groupDealsDayPromotion.setVisibility(View.GONE);

                }
            } else {
                ivItemImage.setClickable(true);

                groupDealsDayPromotion.setVisibility(View.GONE);
            }


            // Bundle, bundle_group and SUB_CATEGORY rows show only a deal price and hide size and
            // crust.
            if (itemVo.getTypeId().equalsIgnoreCase("bundle") || itemVo.getTypeId().equalsIgnoreCase("bundle_group") || itemVo.getTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                groupSize.setVisibility(View.GONE);
                groupCrust.setVisibility(View.GONE);
                tvDealSpecialPrice.setVisibility(View.VISIBLE);
                tvDealLine.setVisibility(View.GONE);
                tvDealOrginalPrice.setVisibility(View.GONE);
                String currencyName = AppPreferences.getInstance().getCurrency();
                // Example: original 120 and special 90 writes 120 into both tvDealOrginalPrice and
                // tvDealLine and shows 90 as the deal price. With special 0 no original is shown
                // and the deal price reads 120.
                if (itemVo.getSpecialPrice() > 0 && itemVo.getSpecialPrice() < itemVo.getOriginalPrice()) {

                    tvDealLine.setVisibility(View.VISIBLE);
                    tvLatestPrice.setVisibility(View.GONE);

                    tvDealOrginalPrice.setVisibility(View.VISIBLE);
                    tvDealOrginalPrice.setText(String.format(resources.getInstance(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(itemVo.getOriginalPrice()), currencyName));

                    tvDealLine.setText(String.format(resources.getInstance(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(itemVo.getOriginalPrice()), currencyName));
                }


                tvDealSpecialPrice.setText(String.format(resources.getInstance(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(itemVo.getSpecialPrice() > 0 ? itemVo.getSpecialPrice() : itemVo.getOriginalPrice()), currencyName));

            } else {


                // Other types are priced by updatePriceForType, and only when a table map was
                // supplied.
                if (productTableMap != null) {
                    updatePriceForType(itemVo, productTableDbDtoHashMap);
                }
            }


            ProductServices productServices = item.product.getServices();
            if (productServices != null) {

                // A service flag of 0 for the default pickup mode shows the change-mode hint. A
                // mode not listed here leaves the hint's earlier visibility.
                switch (AppHelper.getDefaultPickupType()) {

                    case "DELIVERY":
                        dealsChangeMode.setVisibility(productServices.delivery == 0 ? View.VISIBLE : View.GONE);

                        break;


                    case "CARHOP":

                        dealsChangeMode.setVisibility(productServices.carhop == 0 ? View.VISIBLE : View.GONE);


                        break;


                    case "DINEIN":
                        dealsChangeMode.setVisibility(productServices.dineIn == 0 ? View.VISIBLE : View.GONE);


                        break;


                    case "STORE":
                        dealsChangeMode.setVisibility(productServices.store == 0 ? View.VISIBLE : View.GONE);


                        break;
                }
            }

            // Reset to visible on every full bind, because the block below may have made it
            // INVISIBLE on an earlier bind.
            tvAddToCart.setVisibility(View.VISIBLE);

            if (addressSubTypes != null)
                addressSubTypes.clear();


            // Collects the modes whose service flag is 1, in the order STORE, CARHOP, DINEIN,
            // DELIVERY, skipping any type that findAddressSubTypeByType does not match. If at
            // least one is found, add-to-cart turns INVISIBLE and keeps its space; if none is
            // found, the hint is hidden.
            if (dealsChangeMode.getVisibility() == View.VISIBLE && productServices != null) {
                addressSubTypes = new ArrayList<>();
                ArrayList<AddressSubType> addressSubTypeList = AppHelper.getAddressSubTypes();
                if (productServices.store == 1) {
                    AddressSubType addressSubType = AppHelper.findAddressSubTypeByType("STORE", addressSubTypeList);
                    if (addressSubType != null)
                        addressSubTypes.add(addressSubType);
                }

                if (productServices.carhop == 1) {

                    AddressSubType addressSubType = AppHelper.findAddressSubTypeByType("CARHOP", addressSubTypeList);
                    if (addressSubType != null)
                        addressSubTypes.add(addressSubType);
                }
                if (productServices.dineIn == 1) {

                    AddressSubType addressSubType = AppHelper.findAddressSubTypeByType("DINEIN", addressSubTypeList);
                    if (addressSubType != null)
                        addressSubTypes.add(addressSubType);
                }

                if (productServices.delivery == 1) {

                    AddressSubType addressSubType = AppHelper.findAddressSubTypeByType("DELIVERY", addressSubTypeList);
                    if (addressSubType != null)
                        addressSubTypes.add(addressSubType);
                }

                if (addressSubTypes.size() > 0)
                    tvAddToCart.setVisibility(View.INVISIBLE);
                else
                    dealsChangeMode.setVisibility(View.GONE);

                tvPickup.setText(AppHelper.joinSubTypeNames(addressSubTypes));
            }


            // Uses INVISIBLE rather than GONE, so the tag row keeps its space when there are no
            // tags or no tag assets.
            if (itemVo.getTagsId() == null || itemVo.getTagsId().size() <= 0) {
                llTags.setVisibility(View.INVISIBLE);

            } else {
                if (tagAssets != null && tagAssets.size() > 0) {
                    llTags.setVisibility(View.VISIBLE);
                    // Old chips are removed first, because a recycled row still holds the chips of
                    // its previous product.
                    llTags.removeAllViews();
                    for (int i = 0; i < itemVo.getTagsId().size(); i++) {
                        MaterialCardView view = (MaterialCardView) LayoutInflater.from(llTags.getContext()).inflate(R.layout.item_tag, llTags, false);
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        marginLayoutParams.setMarginStart(0);
                        // Every chip after the first gets the dp_minus_5 start margin so that
                        // neighbouring chips overlap; the first keeps 0.
                        if (i != 0) {
                            marginLayoutParams.setMarginStart(resources.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_minus_5));
                        }
                        int tagIndex = itemVo.getTagsId().get(i);
                        // Stays empty when no asset has this tag id; the search keeps the first
                        // match only.
                        String url = "";
                        //find url by tagIndex
                        for (int j = 0; j < tagAssets.size(); j++) {
                            if (tagAssets.get(j).getTagId() == tagIndex) {
                                url = tagAssets.get(j).getProductAsset();
                                break;
                            }
                        }

                        AppCompatImageView ivTag = view.findViewById(R.id.iv_tag);

                        GlideWrapper.ImageRequest req2 = new GlideWrapper.ImageRequest();
                        req2.url = url;
                        req2.transformKey = url;
                        req2.placeholder = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                        req2.errorDrawable = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                        req2.useCache = true;
                        req2.load(ivTag);
                        llTags.addView(view);
                    }
                } else {

                    llTags.setVisibility(View.INVISIBLE);
                }
            }

        }
        // Runs after both paths: the table entry's customization flag selects the customized text
        // with a tick icon, otherwise the customize text with an arrow icon.
        if (productTableMap != null && productTableMap.containsKey(RepositoryBase.getItemKey(itemVo)) && productTableMap.get(RepositoryBase.getItemKey(itemVo)).getProductTable().isCustomization()) {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customized), R.drawable.ic_customize_tick);
        } else {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
        }


    }
}

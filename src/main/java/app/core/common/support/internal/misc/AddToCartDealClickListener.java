/*
 * Handles the confirm tap for a deal. It reads the selected products and the edit state from the
 * product-detail fragment and prices them through the fragment's selection manager. It then builds
 * a DealSelection whose bundle JSON holds one sub-item per product with a positive quantity. The
 * deal price, the category state and the cart row are each written by a separate task on the io
 * scheduler; the cart row is inserted when new and updated in edit mode. Analytics is then sent,
 * and the detail screen and dialog close without waiting for those writes.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds the deal's cart entry from the selected products, saves it in the background and closes the dialog.
public final class AddToCartDealClickListener implements android.view.View.OnClickListener {

    public final DialogFactory.ChooserMarker fragmentHolder;
    public final DismissableDialog dialog;

    public AddToCartDealClickListener(DialogFactory.ChooserMarker fragmentHolder, DismissableDialog dialog) {

        this.fragmentHolder = fragmentHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {

        // The holder must be a SubCategoryPDPFragment.FragmentHolder or this cast throws; all
        // fragment state is read once here, before any work starts.
        SubCategoryPDPFragment fragment = ((SubCategoryPDPFragment.FragmentHolder) fragmentHolder).fragment;
        DealCartViewModel viewModel = fragment.listViewModel;
        CategoryModel analyticsCategory = fragment.category;
        if (analyticsCategory == null) {
            analyticsCategory = fragment.defaultCategory;
        }
        List<ProductDbDto> products = fragment.selectedProducts;
        CartTable cartItem = fragment.cartTable;
        boolean isEditMode = fragment.editMode;
        CartPriceCalculator helper = fragment.selectionManager;
        String source = fragment.categoryName;
        DealRepository repository = viewModel.repository;
        // The cart update time is stamped when the tap happens, before any of the background
        // writes below have run.
        AppPreferences.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        float totalPrice = helper.calculateTotal(products);

        // The deal is saved under the helper's category (the one whose sub-categories the size
        // chooser offers), or under the chosen sub-category when that is null.
        CategoryModel category = helper.category;
        if (category == null) {
            category = helper.subCategory;
        }

        // Template for the bundle: the deal's category id, zero quantity and price, and an empty
        // subItem array. It is turned into a string and parsed again at the next try, so the
        // products are added to a fresh object.
        JSONObject dealJson = new JSONObject();
        try {
            dealJson.put("catId", category.getId());
            dealJson.put("qty", 0);
            dealJson.put("price", 0);
            dealJson.put("subItem", new JSONArray());
        } catch (JSONException e) {
        }
        String dealJsonString = dealJson.toString();
        ResourceProvider.Companion localeHelper = ResourceProvider.Companion;

        // Takes the id of the first sub-category whose selected flag is 1. It stays 0 when there
        // are no sub-categories or none is selected.
        int selectedSubCategoryId = 0;
        if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0) {
            for (int i = 0; i < category.getSubcategories().size(); i++) {
                SubCategoryModel subCategory = (SubCategoryModel) category.getSubcategories().get(i);
                if (subCategory != null && subCategory.getSelected() == 1) {
                    selectedSubCategoryId = subCategory.getId();
                    break;
                }
            }
        }

        // Two parallel lists are built, details and summary. Each starts with its own deal-level
        // entry carrying the total price and the selected sub-category id, and product entries are
        // appended after it.
        DealSelection cartDetails = new DealSelection();
        ArrayList<CustomizationDetailData> customizationDetails = new ArrayList<>();
        CustomizationDetailData dealDetail = new CustomizationDetailData();
        dealDetail.setTitle(category.getName());
        dealDetail.setSellingPrice(totalPrice);
        dealDetail.setDefaultPrice(0.0F);
        dealDetail.setExtraPrice(0.0F);
        dealDetail.setOptionId(selectedSubCategoryId);
        customizationDetails.add(dealDetail);

        ArrayList<CustomizationDetailData> cartCustomizationDetails = new ArrayList<>();
        CustomizationDetailData cartDealDetail = new CustomizationDetailData();
        cartDealDetail.setTitle(category.getName());
        cartDealDetail.setSellingPrice(totalPrice);
        cartDealDetail.setDefaultPrice(0.0F);
        cartDealDetail.setExtraPrice(0.0F);
        cartDealDetail.setOptionId(selectedSubCategoryId);
        cartCustomizationDetails.add(cartDealDetail);

        JSONObject cartJson = null;
        int totalQuantity = 0;
        try {
            cartJson = new JSONObject(dealJsonString);
            JSONArray subItems = (JSONArray) cartJson.get("subItem");
            for (int index = 0; index < products.size(); index++) {
                ProductDbDto product = products.get(index);
                // Products with quantity 0 or less are skipped entirely: they add no sub-item, no
                // quantity and no detail entries.
                if (product.getSubCategoryListHelperUtil().selection.quantity <= 0) {
                    continue;
                }
                DealSelection productDetails = product.getSubCategoryListHelperUtil().selection;
                // The product's customizationJson must hold an object keyed by the product id as a
                // string; that inner object becomes the sub-item and is filled in below.
                JSONObject subItem = (JSONObject) new JSONObject(productDetails.customizationJson).get(String.valueOf(product.getId()));
                subItem.put("qty", product.getSubCategoryListHelperUtil().selection.quantity);
                subItem.put("catId", product.catId);
                subItem.put("typeId", product.getTypeId());
                subItem.put("id", product.getId());
                // Quantities are summed over the kept products, so quantities 1 and 2 give a deal
                // quantity of 3.
                totalQuantity += product.getSubCategoryListHelperUtil().selection.quantity;

                productDetails.detail.setStepImage(product.getImage());
                if (index == 0) {
                    productDetails.detail.setStepName(localeHelper.getInstance(App.appContext).getString(R.string.select_first_pizza));
                } else {
                    productDetails.detail.setStepName(localeHelper.getInstance(App.appContext).getString(R.string.select_second_pizza));
                }
                customizationDetails.add(productDetails.detail);
                cartCustomizationDetails.add(productDetails.summaryDetail);
                CustomizationDetailData detail = product.getSubCategoryListHelperUtil().selection.detail;
                // The first product's sub-item price is its default plus extra price; every later
                // product uses the helper's selected price.
                if (index == 0) {
                    subItem.put("price", detail.getDefaultPrice() + detail.getExtraPrice());
                } else {
                    subItem.put("price", products.get(index).getSubCategoryListHelperUtil().getSelectedPrice());
                }
                subItems.put(subItem);
                Log.d(DealSelection.TAG, "addToCartDealTypeProduct: ");
            }
        } catch (JSONException e) {
            // keeps the items collected before the failure
        }
        // If parsing failed before cartJson was assigned, the bundle is stored as an empty string.
        cartDetails.bundleJson = cartJson == null ? "" : cartJson.toString();
        cartDetails.customized = true;
        cartDetails.quantity = totalQuantity;
        cartDetails.details = customizationDetails;
        cartDetails.summary = cartCustomizationDetails;

        // Each task is subscribed on its own with its own success and failure handler, and nothing
        // in this method orders them against each other.
        StoreDealPriceTask storeDealPriceTask = new StoreDealPriceTask(repository, category, cartDetails, totalPrice);
        Completable completable = new ActionCompletable(storeDealPriceTask);
        Scheduler ioScheduler = Schedulers.io;
        completable.subscribeOn(ioScheduler).subscribe(StoreDealPriceDone.INSTANCE, StoreDealPriceFailed.INSTANCE);
        StoreCategoryStateTask storeCategoryStateTask = new StoreCategoryStateTask(repository, category, isEditMode);
        new ActionCompletable(storeCategoryStateTask).subscribeOn(ioScheduler).subscribe(StoreCategoryStateDone.INSTANCE, StoreCategoryStateFailed.INSTANCE);
        // When not editing, a new cart row is inserted. In edit mode the existing row is updated
        // only if there is one; otherwise no cart row is written, although the price and category
        // tasks above still run.
        if (!isEditMode) {
            InsertCartItemTask insertCartItemTask = new InsertCartItemTask(repository, helper, cartDetails);
            new ActionCompletable(insertCartItemTask).subscribeOn(ioScheduler).subscribe(InsertCartItemDone.INSTANCE, InsertCartItemFailed.INSTANCE);
        } else if (cartItem != null) {
            UpdateCartItemTask updateCartItemTask = new UpdateCartItemTask(repository, helper, cartItem, cartDetails);
            new ActionCompletable(updateCartItemTask).subscribeOn(ioScheduler).subscribe(UpdateCartItemDone.INSTANCE, UpdateCartItemFailed.INSTANCE);
        }
        // details.get(0) is the deal-level entry, so the tracked value is the computed total. Any
        // exception is ignored, so tracking cannot stop the screen from closing.
        try {
            AnalyticsTracker.trackAddSubCategoryToCart(analyticsCategory, cartDetails.details.get(0).getSellingPrice(),
                    repository.appComponent.appPreferences.getCurrency(), "DetailPage", source);
        } catch (Exception e) {
        }
        // These run right away, so the screen and dialog close while the background writes may
        // still be pending.
        fragment.host.closeProductDetail();
        dialog.dismiss();
    }
}

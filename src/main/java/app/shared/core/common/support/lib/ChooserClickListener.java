package app.shared.core.common.support.lib;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.Schedulers;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;

/**
 * The add button of the sub-category deal's summary sheet: the deal becomes one cart line (a new
 * one, or the line being edited) of the chosen size's category, its picks its sub-items, priced
 * at what the picks cost together; then the sheet and the screen close.
 */
public final class ChooserClickListener implements View.OnClickListener {

    public final DialogFactory.ChooserMarker fragmentHolder;
    public final AppBottomSheet dialog;

    public ChooserClickListener(DialogFactory.ChooserMarker fragmentHolder, AppBottomSheet dialog) {
        this.fragmentHolder = fragmentHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SubCategoryPDPFragment fragment = ((SubCategoryPDPFragment.FragmentHolder) fragmentHolder).fragment;
        DealSelection deal = build(fragment.selectionManager, fragment.selectedProducts,
                view.getContext().getString(R.string.select_first_pizza), view.getContext().getString(R.string.select_second_pizza));
        if (deal == null) {
            dialog.dismiss();
            return;
        }
        DealRepository repository = fragment.listViewModel.repository;
        CategoryModel category = fragment.selectionManager.dealCategory;
        CategoryModel parent = fragment.selectionManager.stepCategory;
        float price = fragment.selectionManager.getTotalPrice(fragment.selectedProducts);
        CartTable editing = fragment.editMode ? fragment.cartTable : null;
        Completable.fromAction(() -> repository.addSubCategoryToCart(deal, category, parent, price, editing))
                .subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
        fragment.viewModel.trackDealBuilder(true, fragment.editMode, false, null,
                fragment.category == null ? fragment.defaultCategory : fragment.category);
        dialog.dismiss();
        fragment.host.closeProductDetail();
    }

    /**
     * The deal's cart JSON ({"catId", "qty", "price", "subItem": [{"id", "catId", "typeId", "qty",
     * "price", "variants", "items", "isDefault"}]}) and its summary lines: the deal itself, then
     * each pick with the step it fills. Null without a chosen size.
     */
    public static DealSelection build(SelectionManager manager, List<ProductDbDto> products, String firstStep, String laterStep) {
        CategoryModel category = manager.dealCategory;
        if (category == null || products == null) {
            return null;
        }
        int sizeId = category.getId();
        CategoryModel sizes = manager.stepCategory;
        if (sizes != null && sizes.getSubcategories() != null) {
            for (SubCategoryModel size : sizes.getSubcategories()) {
                if (size != null && size.getSelected() == 1) {
                    sizeId = size.getId();
                    break;
                }
            }
        }
        float total = manager.getTotalPrice(products);
        DealSelection deal = new DealSelection();
        CustomizationDetailData header = new CustomizationDetailData();
        header.setTitle(category.getName());
        header.setSellingPrice(total);
        header.setDefaultPrice(0.0F);
        header.setExtraPrice(0.0F);
        header.setOptionId(sizeId);
        deal.details.add(header);
        deal.summaryDetail = header;
        int quantity = 0;
        try {
            JSONObject json = new JSONObject();
            json.put("catId", category.getId());
            json.put("qty", 0);
            json.put("price", 0);
            JSONArray subItems = new JSONArray();
            for (int index = 0; index < products.size(); index++) {
                ProductDbDto product = products.get(index);
                SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
                if (helper == null || helper.selection.quantity <= 0) {
                    continue;
                }
                JSONObject subItem = helper.selection.customizationJson != null
                        ? new JSONObject(helper.selection.customizationJson).optJSONObject(String.valueOf(product.getId()))
                        : null;
                if (subItem == null) {
                    subItem = new JSONObject();
                }
                subItem.put("id", product.getId());
                subItem.put("catId", category.getId());
                subItem.put("typeId", product.getTypeId());
                subItem.put("qty", helper.selection.quantity);
                subItem.put("price", helper.getSelectedPrice());
                subItems.put(subItem);
                quantity += helper.selection.quantity;
                CustomizationDetailData line = copy(helper.selection.detail, product);
                line.setStepImage(product.getImage());
                line.setStepName(helper.tab != null && helper.tab.index > 0 ? laterStep : firstStep);
                deal.details.add(line);
            }
            json.put("subItem", subItems);
            deal.bundleJson = json.toString();
            deal.customizationJson = deal.bundleJson;
        } catch (JSONException e) {
            return null;
        }
        deal.quantity = quantity;
        deal.customized = true;
        deal.summary = new ArrayList<>(deal.details);
        return deal;
    }

    public static CustomizationDetailData copy(CustomizationDetailData detail, ProductDbDto product) {
        if (detail != null) {
            try {
                return (CustomizationDetailData) detail.clone();
            } catch (CloneNotSupportedException ignored) {
                // the detail clones itself
            }
        }
        CustomizationDetailData line = new CustomizationDetailData();
        line.setTitle(product.getName());
        line.setDefaultPrice(product.getSpecialOriginalPrice());
        line.setSellingPrice(product.getSpecialOriginalPrice());
        return line;
    }
}

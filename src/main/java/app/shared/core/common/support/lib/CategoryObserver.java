package app.shared.core.common.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.PdpCustomizationObserver;
import app.core.common.support.internal.misc.StringUtils;

/**
 * A category of the sub-category screen has arrived. One with sub-categories and no products of
 * its own is the deal's choice of sizes (stepCategory); one with products is the chosen size with
 * what its steps offer (dealCategory). Either way the screen then starts from the choices kept for
 * it: the cart line being edited, none when customizing again, else the ones stored for the
 * category.
 */
public final class CategoryObserver implements Observer<Event<CategoryModel>> {
    public final SubCategoryPDPFragment fragment;

    public CategoryObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<CategoryModel> event) {
        SubCategoryPDPFragment fragment = this.fragment;
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        CategoryModel categoryModel = event.getData();
        fragment.detailId = System.currentTimeMillis() - fragment.startTime;
        if (categoryModel == null) {
            fragment.hideLoading();
            return;
        }
        boolean hasSizes = categoryModel.getSubcategories() != null && categoryModel.getSubcategories().size() > 0;
        boolean hasProducts = categoryModel.getProducts() != null && categoryModel.getProducts().size() > 0;
        if (hasSizes && !hasProducts) {
            fragment.category = categoryModel;
            fragment.selectionManager.stepCategory = categoryModel;
            fragment.bindCategory(categoryModel);
            if (fragment.cartTable == null) {
                if (!fragment.customizeAgain) {
                    DealCartViewModel listViewModel = fragment.listViewModel;
                    listViewModel.repository.loadCategoryData(listViewModel.categoryLiveData, categoryModel);
                    listViewModel.categoryLiveData.observe(fragment.getViewLifecycleOwner(), new PdpCustomizationObserver(fragment, true));
                } else {
                    fragment.handleCustomization(true, null, null);
                }
            } else {
                fragment.handleCustomization(true, fragment.cartTable.getCustomization(), fragment.cartTable.getCustomizationData());
            }
            fragment.viewModel.trackProductView(fragment.product, fragment.categoryName != null ? fragment.categoryName : "",
                    fragment.cartTable, !StringUtils.isNullOrEmpty(fragment.customization));
        } else if (categoryModel.getProducts() != null) {
            fragment.defaultCategory = categoryModel;
            fragment.selectionManager.dealCategory = categoryModel;
            if (fragment.cartTable == null) {
                if (!fragment.customizeAgain) {
                    if (fragment.customizationTable == null) {
                        DealCartViewModel listViewModel = fragment.listViewModel;
                        listViewModel.repository.loadCategoryData(listViewModel.productLiveData, categoryModel);
                        listViewModel.productLiveData.observe(fragment.getViewLifecycleOwner(), new PdpCustomizationObserver(fragment, false));
                    } else {
                        fragment.handleCustomization(false, fragment.customizationTable.getCustomization(), fragment.customizationTable.getCustomizationData());
                    }
                } else {
                    fragment.handleCustomization(false, null, null);
                }
            } else {
                fragment.handleCustomization(false, fragment.cartTable.getCustomization(), fragment.cartTable.getCustomizationData());
            }
        }
        fragment.hideLoading();
    }
}

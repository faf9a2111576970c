/*
 * Handles category events for the sub-category product detail screen, ignoring null or
 * already-handled events. It stores the elapsed time since startTime in detailId, then branches on
 * the category's shape. A category with subcategories but no product UI items is bound as the
 * parent; one with a products list becomes the default sub category. In both branches,
 * customization comes from the cart item being edited, a blank restart, a stored customization
 * table, or a fresh load observed by PdpCustomizationObserver. Loading is hidden on every branch
 * once an event is handled.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

public final class SubCategoryObserver
implements Observer {
    public final SubCategoryPDPFragment fragment;

    public SubCategoryObserver(SubCategoryPDPFragment subCategoryPDPFragment) {
        this.fragment = subCategoryPDPFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SubCategoryPDPFragment subCategoryPDPFragment = this.fragment;
        Event event = (Event)object;
        if (event != null && !event.isAlreadyHandled()) {
            CategoryModel categoryModel = (CategoryModel)event.getData();
            subCategoryPDPFragment.detailId = System.currentTimeMillis() - subCategoryPDPFragment.startTime;
            if (categoryModel != null) {
                // Parent-category case: at least one subcategory and an absent or empty product UI
                // list.
                if (categoryModel.getSubcategories() != null && categoryModel.getSubcategories().size() > 0 && (categoryModel.getProductUiDto() == null || categoryModel.getProductUiDto().size() == 0)) {
                    subCategoryPDPFragment.category = categoryModel;
                    subCategoryPDPFragment.selectionManager.category = categoryModel;
                    subCategoryPDPFragment.bindCategory(categoryModel);
                    // A cart item being edited takes priority. Next comes customizeAgain, which
                    // starts with no customization. Otherwise the category data is loaded, and the
                    // observer continues with the parent flag set to true.
                    if (subCategoryPDPFragment.cartTable == null) {
                        if (!subCategoryPDPFragment.customizeAgain) {
                            DealCartViewModel listViewModel = subCategoryPDPFragment.listViewModel;
                            CategoryModel category = subCategoryPDPFragment.category;
                            DealRepository repository = listViewModel.repository;
                            repository.loadCategoryData(listViewModel.categoryLiveData, category);
                            listViewModel.categoryLiveData.observe(subCategoryPDPFragment.getViewLifecycleOwner(), new PdpCustomizationObserver(subCategoryPDPFragment, true));
                        } else {
                            subCategoryPDPFragment.handleCustomization(true, null, null);
                        }
                    } else {
                        subCategoryPDPFragment.handleCustomization(true, subCategoryPDPFragment.cartTable.getCustomization(), subCategoryPDPFragment.cartTable.getCustomizationData());
                    }
                    // Only the parent-category branch records a product view; an empty string
                    // stands in for a missing category name, and the last argument reports whether
                    // customization is non-empty.
                    subCategoryPDPFragment.viewModel.trackProductView(subCategoryPDPFragment.product, subCategoryPDPFragment.categoryName != null ? subCategoryPDPFragment.categoryName : "", subCategoryPDPFragment.cartTable, !StringUtils.isNullOrEmpty(subCategoryPDPFragment.customization));
                    subCategoryPDPFragment.hideLoading();
                } else if (categoryModel.getProducts() != null) {
                    subCategoryPDPFragment.defaultCategory = categoryModel;
                    subCategoryPDPFragment.selectionManager.subCategory = categoryModel;
                    if (subCategoryPDPFragment.cartTable == null) {
                        if (!subCategoryPDPFragment.customizeAgain) {
                            // Without a cart item or customizeAgain, a stored customization table
                            // is applied directly; only when none exists is product data loaded
                            // and observed with the parent flag false.
                            if (subCategoryPDPFragment.customizationTable == null) {
                                DealCartViewModel listViewModel = subCategoryPDPFragment.listViewModel;
                                DealRepository repository = listViewModel.repository;
                                repository.loadCategoryData(listViewModel.productLiveData, categoryModel);
                                listViewModel.productLiveData.observe(subCategoryPDPFragment.getViewLifecycleOwner(), new PdpCustomizationObserver(subCategoryPDPFragment, false));
                            } else {
                                subCategoryPDPFragment.handleCustomization(false, subCategoryPDPFragment.customizationTable.getCustomization(), subCategoryPDPFragment.customizationTable.getCustomizationData());
                            }
                        } else {
                            subCategoryPDPFragment.handleCustomization(false, null, null);
                        }
                    } else {
                        subCategoryPDPFragment.handleCustomization(false, subCategoryPDPFragment.cartTable.getCustomization(), subCategoryPDPFragment.cartTable.getCustomizationData());
                    }
                    subCategoryPDPFragment.hideLoading();
                } else {
                    subCategoryPDPFragment.hideLoading();
                }
            } else {
                subCategoryPDPFragment.hideLoading();
            }
        }
    }
}

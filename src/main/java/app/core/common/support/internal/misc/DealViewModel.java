/*
 * Loads deal categories and product details through the repository and logs the deal screen's
 * analytics events. Each load method detaches the source LiveData from the previous call, stores
 * the new one in a field and attaches it to a final MediatorLiveData. That mediator is returned
 * every time, so observers registered once keep receiving the latest load. The tracking methods
 * build an Android Bundle (or a HashMap for the add-on event) from whichever optional arguments
 * are non-null and send it through App.analytics or App.eventTracker. Where two arguments can fill
 * the same key, a fixed order decides which one wins.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryAndTagModel;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.HashMap;
import java.util.List;

public class DealViewModel extends SettingsViewModel {

    /**
     * Source currently feeding categoryAndTagData; null until the first loadCategories call, then
     * replaced by each call so the next one can detach it.
     */
    public MutableLiveData<Result<CategoryAndTagModel>> categoryAndTagResult;

    public MutableLiveData<Result<CategoryModel>> categoryResult;
    public List<CategoryModel> categoryList;
    /**
     * Final so that every loadCategories call returns the same instance and existing observers
     * survive reloads.
     */
    public final MediatorLiveData<CategoryAndTagModel> categoryAndTagData = new MediatorLiveData<>();


    /**
     * Replaced by loadProducts with the LiveData returned by repository.fetchProductDetail; the
     * initial empty mediator is never attached to productEvent.
     */
    public MediatorLiveData<Result<ProductDbDto>> productResult = new MediatorLiveData<>();
    public androidx.lifecycle.MutableLiveData<Result<ProductDbDto>> productSource;
    public final MediatorLiveData<Result<CategoryModel>> subcategoryResult = new MediatorLiveData<>();
    public androidx.lifecycle.MutableLiveData<Result<CategoryModel>> subcategorySource;

    /**
     * Stays the same object across loadProducts calls; only its source changes.
     */
    public final MediatorLiveData<Event<ProductDbDto>> productEvent = new MediatorLiveData<>();

    public final MediatorLiveData<Event<CategoryModel>> categoryEvent = new MediatorLiveData<>();

    public final MediatorLiveData<Event<List<BundleProductOptions>>> bundleOptionsEvent =
            new MediatorLiveData<>();


    public MutableLiveData<Result<List<BundleProductOptions>>> bundleOptionsResult;
    public MediatorLiveData<List<CategoryModel>> categoryListData = new MediatorLiveData<>();
    public List<CategoryModel> subCategories;
    public final MediatorLiveData<List<CategoryModel>> subCategoriesData = new MediatorLiveData<>();


    /**
     * The same repository is also handed to the superclass constructor; loadCategories and the
     * reset trackers read configuration through it.
     */
    public final ProductRepository repository;

    public static final int DEFAULT_ID = 0;


    public DealViewModel(ProductRepository repository) {
        super(repository);
        new MediatorLiveData<>();
        this.repository = repository;
    }

    public void trackSubProductSelection(ProductLinks linkedProduct,
                                         ProductDbDto selectedProduct,
                                         ProductDbDto dealProduct,
                                         CategoryModel parentProduct) {
        // Item id and name come from linkedProduct when it is present and from dealProduct only
        // otherwise. The category comes from selectedProduct first, then from parentProduct; when
        // both are null the key is left out.
        Bundle bundle = new Bundle();
        if (linkedProduct != null) {
            bundle.putString("item_id", String.valueOf(linkedProduct.getId()));
            bundle.putString("item_name", linkedProduct.getTitle());
        } else if (dealProduct != null) {
            bundle.putString("item_id", String.valueOf(dealProduct.getId()));
            bundle.putString("item_name", dealProduct.getName());
        }
        if (selectedProduct != null) {
            AnalyticsTracker.putItemCategory(selectedProduct.getCatId(), bundle, true);
        } else if (parentProduct != null) {
            AnalyticsTracker.putItemCategory(parentProduct.getId(), bundle, true);
        }
        App.analytics.logEvent("sub_product_selection", bundle);
    }

    public void trackDuration(long startTime, long endTime, String productName) {
        AnalyticsTracker.trackPageLoadTime(startTime, endTime, productName);
    }

    public void trackCustomization(ProductDbDto product,
                                   ProductLinks linkedProduct,
                                   ConfigurableProductOption configurableOption,
                                   BundleProductOptions optionItem,
                                   boolean addOption,
                                   ProductDbDto dealProduct,
                                   CategoryModel category) {
        // Everything, including the preference lookup and the analytics call, sits inside the try,
        // so any exception simply drops this event instead of reaching the caller.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("language", AppPreferences.getInstance().getLanguage());
            // A non-null product takes priority over linkedProduct for the item fields;
            // linkedProduct's category falls back from dealProduct to category.
            if (product != null) {
                bundle.putString("item_id", String.valueOf(product.getId()));
                bundle.putString("item_name", product.getName());
                AnalyticsTracker.putItemCategory(product.getCatId(), bundle, true);
                AnalyticsTracker.putConfigurableOptions(bundle, product);
            } else if (linkedProduct != null) {
                bundle.putString("item_id", String.valueOf(linkedProduct.getId()));
                bundle.putString("item_name", linkedProduct.getTitle());
                if (dealProduct != null) {
                    AnalyticsTracker.putItemCategory(dealProduct.getCatId(), bundle, true);
                } else if (category != null) {
                    AnalyticsTracker.putItemCategory(category.getId(), bundle, true);
                }
                AnalyticsTracker.putLinkedOptions(bundle, linkedProduct);
            }
            if (dealProduct != null) {
                bundle.putString("parent_product_id", String.valueOf(dealProduct.getId()));
                bundle.putString("parent_product_name", dealProduct.getName());
            } else if (category != null) {
                bundle.putString("parent_product_id", String.valueOf(category.getId()));
                bundle.putString("parent_product_name", category.getName());
            }
            if (configurableOption != null) {
                bundle.putString("customization_category", configurableOption.getSubtitle());
                bundle.putString("customization_item", String.valueOf(configurableOption.getTitle()));
            } else if (optionItem != null) {
                bundle.putString("customization_category", optionItem.getSubtitle());
                bundle.putString("customization_item", String.valueOf(optionItem.getTitle()));
            }
            // Only the boolean decides the action, so a call with no option objects still logs
            // "Add" or "Delete".
            if (addOption) {
                bundle.putString("action", "Add");
            } else {
                bundle.putString("action", "Delete");
            }
            App.analytics.logEvent("product_customization", bundle);
        } catch (Exception e) {
            // tracking failures are ignored
        }
    }

    public void trackCustomizationReset(ProductDbDto product) {
        // The language is read before the null check, so it is fetched even when no event is sent.
        String language = repository.dataManager.preferences.getLanguage();
        if (product != null) {
            Bundle bundle = new Bundle();
            // Ids of zero or below and empty names are left out of the bundle rather than sent as
            // placeholders.
            if (product.getId() > 0) {
                bundle.putString("item_id", String.valueOf(product.getId()));
            }
            if (!StringUtils.isEmpty(product.getName())) {
                bundle.putString("item_name", product.getName());
            }
            if (product.getCatId() > 0) {
                AnalyticsTracker.putItemCategory(product.getCatId(), bundle, true);
            }
            bundle.putString("language", language);
            App.analytics.logEvent("product_customization_reset", bundle);
        }
    }

    /**
     * Logs under the same event name as trackCustomizationReset but carries no category, because
     * only id, title and language are taken from the link.
     */
    public void trackLinksCustomizationReset(ProductLinks product) {
        String language = repository.dataManager.preferences.getLanguage();
        if (product != null) {
            Bundle bundle = new Bundle();
            if (product.getId() > 0) {
                bundle.putString("item_id", String.valueOf(product.getId()));
            }
            if (!StringUtils.isEmpty(product.getTitle())) {
                bundle.putString("item_name", product.getTitle());
            }
            bundle.putString("language", language);
            App.analytics.logEvent("product_customization_reset", bundle);
        }
    }

    /**
     * All three strings are passed through unchanged, nulls included.
     */
    public void trackProductFilter(String filterApplied, String pageTypeValue, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_name", filterApplied);
        bundle.putString("page_type", pageTypeValue);
        bundle.putString("item_category", category);
        App.analytics.logEvent("product_filter", bundle);
    }

    public void trackVariantSwitch(String fromProduct, String toProduct,
                                   ProductLinks dealProduct,
                                   ConfigurableProductOption variantOption,
                                   String pageType) {
        Bundle bundle = new Bundle();
        // Parent fields come from the deal link and variant fields from the option; the switch
        // endpoints and page type are always written.
        if (dealProduct != null) {
            bundle.putString("parent_product_name", dealProduct.getTitle());
            bundle.putString("parent_product_id", String.valueOf(dealProduct.getId()));
        }
        if (variantOption != null) {
            bundle.putString("variantiontype", variantOption.getSubtitle());
            bundle.putString("item_name", variantOption.getTitle());
            bundle.putString("item_id", String.valueOf(variantOption.getId()));
        }
        bundle.putString("SwitchFrom", fromProduct);
        bundle.putString("SwitchTo", toProduct);
        bundle.putString("page_type", pageType);
        App.analytics.logEvent("switch_variant", bundle);
    }

    public void trackAddOn(ProductLinks products, boolean added) {
        // Both products and its deal helper are dereferenced without checks, so callers must pass
        // a product whose helper is set. An event is pushed only when the current option is
        // flagged with isAddon == 1.
        BundleProductOptions currentOption = products.getDealListHelperUtil().currentOption;
        if (currentOption != null && currentOption.getIsAddon() == 1) {
            int id = products.getId();
            // An empty title is sent as "", so the map never lacks the name key.
            String name = !StringUtils.isEmpty(products.getTitle()) ? products.getTitle() : "";
            String status = added ? "added" : "cancelled";
            HashMap<String, Object> map = new HashMap<>();
            map.put("PRODUCTID", id);
            map.put("ProductName", name);
            map.put("Status", status);
            App.eventTracker.pushEvent("AddOnViewed", map);
        }
    }


    public MediatorLiveData<CategoryAndTagModel> loadCategories() {
        // Detaching first keeps a slower earlier request from pushing its result into the mediator
        // after a newer one has started.
        categoryAndTagData.removeSource(categoryAndTagResult);
        ProductRepository repository = this.repository;
        MutableLiveData<Result<CategoryAndTagModel>> result = new MutableLiveData<>();
        ApiClient apiClient = repository.appComponent.apiService.apiClient;
        String countryCode = repository.getCountryCode();
        String languageCode = repository.getLanguageCode();
        String storeCode = repository.getStoreCode();
        String areaCode = repository.getAreaCode();
        // The request is enqueued, so this returns before any response arrives; the fresh result
        // LiveData is handed to CategoryListCallback, and the observer below reacts when it
        // changes.
        apiClient.getCategoryList("PHD", countryCode, languageCode, "app", storeCode, areaCode, "v9")
                .enqueue(new CategoryListCallback(repository, result));
        // Remembered so that the next call can remove this source at its first step.
        categoryAndTagResult = result;
        categoryAndTagData.addSource(result, new CategoriesLoadObserver(this));
        return categoryAndTagData;
    }

    /**
     * Reads the home view model's current category list and reports 0 while it has no value yet.
     */
    public int getCategoryCount() {
        List<CategoryData> list = repository.appComponent.homeViewModel.categoriesLiveData.getValue();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public MediatorLiveData<Event<ProductDbDto>> loadProducts(int productId, int storiesProductId) {
        // Same detach-then-attach order as loadCategories, so only the most recent product request
        // drives productEvent.
        productEvent.removeSource(productResult);
        productResult = repository.fetchProductDetail(productId, storiesProductId);
        productEvent.addSource(productResult, new ProductLoadObserver(this));
        return productEvent;
    }

    public void trackDealBuilder(boolean added, boolean changed, boolean canCustomize,
                                 ProductDbDto product, CategoryModel category) {
        // The action is chosen by priority: canCustomize, then changed, then added, else "Delete".
        // For example added=true with changed=true logs "Change".
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            AnalyticsTracker.putConfigurableOptions(bundle, product);
        }
        // The step fields are written only when the product, its sub-category helper and its
        // current step all exist.
        if (product != null && product.getSubCategoryListHelperUtil() != null
                && product.getSubCategoryListHelperUtil().currentStep != null) {
            bundle.putString("step_no", String.valueOf(product.getSubCategoryListHelperUtil().currentStep.number));
            bundle.putString("step_name", product.getSubCategoryListHelperUtil().currentStep.name);
        }
        if (category != null) {
            bundle.putString("parent_product_name", category.getName());
            bundle.putString("parent_product_id", String.valueOf(category.getId()));
        }
        if (canCustomize) {
            bundle.putString("action", "Customize");
        } else if (changed) {
            bundle.putString("action", "Change");
        } else if (added) {
            bundle.putString("action", "Add");
        } else {
            bundle.putString("action", "Delete");
        }
        App.analytics.logEvent("deal_builder", bundle);
    }

    public void trackDealBuilderLinks(boolean added, boolean changed, boolean canCustomize,
                                      ProductLinks product, ProductDbDto parentProduct) {
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getTitle());
            AnalyticsTracker.putLinkedOptions(bundle, product);
        }
        // Here the step number is the current option's id and the step name is its title, not a
        // step object as in trackDealBuilder.
        if (product != null && product.getDealListHelperUtil() != null
                && product.getDealListHelperUtil().currentOption != null) {
            bundle.putString("step_no", String.valueOf(product.getDealListHelperUtil().currentOption.getId()));
            bundle.putString("step_name", product.getDealListHelperUtil().currentOption.getTitle());
        }
        if (parentProduct != null) {
            bundle.putString("parent_product_name", parentProduct.getName());
            bundle.putString("parent_product_id", String.valueOf(parentProduct.getId()));
        }
        if (canCustomize) {
            bundle.putString("action", "Customize");
        } else if (changed) {
            bundle.putString("action", "Change");
        } else if (added) {
            bundle.putString("action", "Add");
        } else {
            bundle.putString("action", "Delete");
        }
        App.analytics.logEvent("deal_builder", bundle);
    }


}

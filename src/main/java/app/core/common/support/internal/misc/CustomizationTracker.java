/*
 * Sends analytics events for the saved-customization select box and for variant switches, and
 * drives cart changes through the shared CartRepository. updateCartQuantity picks a path by
 * product type and by whether the quantity went up or down. Removals and decreases call the
 * repository directly, while additions are wrapped in tasks run through ActionCompletable on the
 * background scheduler. Add-to-cart analytics follow each increase. loadItems starts a background
 * load that publishes into a fresh LiveData, and mapProductsByKey builds a map of the same type
 * that loadItems accepts.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CustomizationTracker extends SettingsViewModel {


    /**
     * Used for every cart operation here, and its dataManager.preferences supplies the language
     * and currency written into events.
     */
    public final CartRepository presenter;

    /**
     * Replaced on each loadItems call, so observers of an earlier instance receive nothing from
     * later loads.
     */
    public MutableLiveData<Event<List<MenuItem>>> resultLiveData;

    public CustomizationTracker(CartRepository presenter) {
        super(presenter);
        this.presenter = presenter;
    }


    /**
     * Logs nothing when the product is null, although the language is read first. item_id is added
     * only for an id above 0, item_name only for a non-empty name, and the category only for a
     * category id above 0. language, page_type and product_type are always put.
     */
    public void trackDismissSelectBox(ProductDbDto productDbDto, String pageType) {
        String language = presenter.dataManager.preferences.getLanguage();

        if (productDbDto != null) {
            Bundle bundle = new Bundle();
            if (productDbDto.getId() > 0) {
                ViewUtils.putProductId(productDbDto, bundle, "item_id");

            }
            if (!StringUtils.isEmpty(productDbDto.getName())) {
                bundle.putString("item_name", productDbDto.getName());
            }
            if (productDbDto.getCatId() > 0) {

                AnalyticsTracker.putItemCategory(productDbDto.getCatId(), bundle, true);
            }

            bundle.putString("language", language);
            bundle.putString("page_type", pageType);
            bundle.putString("product_type", productDbDto.getTypeId());

            App.firebaseAnalytics.logEvent("PrevCustomizationSelectBox_dismiss", bundle);
        }

    }


    /**
     * Builds the same bundle as the dismiss event, with the same optional and always-present keys,
     * but logs it under the view event name.
     */
    public void trackViewSelectBox(ProductDbDto productDbDto, String pageType) {
        String language = presenter.dataManager.preferences.getLanguage();

        if (productDbDto != null) {
            Bundle bundle = new Bundle();
            if (productDbDto.getId() > 0) {
                ViewUtils.putProductId(productDbDto, bundle, "item_id");

            }
            if (!StringUtils.isEmpty(productDbDto.getName())) {
                bundle.putString("item_name", productDbDto.getName());
            }
            if (productDbDto.getCatId() > 0) {

                AnalyticsTracker.putItemCategory(productDbDto.getCatId(), bundle, true);
            }

            bundle.putString("language", language);
            bundle.putString("page_type", pageType);
            bundle.putString("product_type", productDbDto.getTypeId());

            App.firebaseAnalytics.logEvent("PrevCustomizationSelectBox_View", bundle);
        }


    }


    /**
     * Unlike the select-box events, this logs even when both parent and option are null. In that
     * case only SwitchFrom, SwitchTo and page_type are set, and a Bundle accepts null strings for
     * them.
     */
    public void trackVariantSwitch(String from, String to, ProductDbDto parent, ConfigurableProductOption option, String pageType) {
        Objects.requireNonNull(presenter);

        Bundle bundle = new Bundle();
        if (parent != null) {
            bundle.putString("parent_product_name", parent.getName());
            bundle.putString("parent_product_id", String.valueOf(parent.getId()));

        }

        if (option != null) {
            bundle.putString("variantiontype", option.getSubtitle());
            bundle.putString("item_name", option.getTitle());
            bundle.putString("item_id", String.valueOf(option.getId()));

        }
        bundle.putString("SwitchFrom", from);
        bundle.putString("SwitchTo", to);
        bundle.putString("page_type", pageType);

        App.firebaseAnalytics.logEvent("switch_variant", bundle);

    }


    /**
     * Same bundle as the other select-box events, plus selection_type. isModify true records the
     * last saved customization and false records continuing with the default.
     */
    public void trackAddToCartSelectBox(ProductDbDto productDbDto, boolean isModify, String pageType) {
        String language = presenter.dataManager.preferences.getLanguage();

        if (productDbDto != null) {
            Bundle bundle = new Bundle();
            if (productDbDto.getId() > 0) {
                ViewUtils.putProductId(productDbDto, bundle, "item_id");

            }
            if (!StringUtils.isEmpty(productDbDto.getName())) {
                bundle.putString("item_name", productDbDto.getName());
            }
            if (productDbDto.getCatId() > 0) {

                AnalyticsTracker.putItemCategory(productDbDto.getCatId(), bundle, true);
            }

            bundle.putString("language", language);
            bundle.putString("page_type", pageType);
            bundle.putString("product_type", productDbDto.getTypeId());
            bundle.putString("selection_type", isModify ? "Last Saved customization" : "Continue with default'");


            App.firebaseAnalytics.logEvent("PrevCustomizationSelectBox_addtocart", bundle);
        }


    }


    /**
     * Same bundle shape and null handling as the other select-box events, logged under the
     * customize-again event name.
     */
    public void trackCustomizeAgain(ProductDbDto productDbDto, String pageType) {

        String language = presenter.dataManager.preferences.getLanguage();

        if (productDbDto != null) {
            Bundle bundle = new Bundle();
            if (productDbDto.getId() > 0) {
                ViewUtils.putProductId(productDbDto, bundle, "item_id");

            }
            if (!StringUtils.isEmpty(productDbDto.getName())) {
                bundle.putString("item_name", productDbDto.getName());
            }
            if (productDbDto.getCatId() > 0) {

                AnalyticsTracker.putItemCategory(productDbDto.getCatId(), bundle, true);
            }

            bundle.putString("language", language);
            bundle.putString("page_type", pageType);
            bundle.putString("product_type", productDbDto.getTypeId());

            App.firebaseAnalytics.logEvent("PrevCustomizationSelect_customize_again", bundle);
        }

    }


    /**
     * productDbDto and quantityChange must be non-null, because both are dereferenced before any
     * check. The type id must also be non-null, because a switch on a null String throws
     * NullPointerException. The last cart update time is stamped before the switch, so it is
     * written even for types that reach default.
     */
    public void updateCartQuantity(ProductDbDto productDbDto, QuantityChange quantityChange, CustomizationTable selectedSize, Option middleOption, Option leftOption, String zone) {
        CartRepository presenter = this.presenter;
        Objects.requireNonNull(presenter);
        AppPreferences.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        String typeId = productDbDto.getTypeId();
        switch (typeId) {
            case "bundle":
            case "bundle_group":
                // For a decrease to 0, the product is removed and the removal is logged at
                // selectedSize's selling price, or at the product's special original price without
                // a size. A decrease that leaves a positive quantity updates it. An increase
                // changes the cart only when a size is given, but the increase is still tracked
                // below.
                if (!quantityChange.isIncreased() && quantityChange.getQuantity() == 0) {
                    presenter.removeProduct(productDbDto);
                    StringUtils.logItemRemoved(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(),
                            selectedSize != null ? selectedSize.getSellingPrice() : productDbDto.getSpecialOriginalPrice(), AppPreferences.getInstance().getCurrency(), 0);
                } else if (!quantityChange.isIncreased() && quantityChange.getQuantity() > 0) {
                    presenter.updateQuantity(productDbDto, quantityChange);
                } else if (quantityChange.isIncreased() && selectedSize != null) {
                    presenter.addWithCustomization(productDbDto, selectedSize);
                }
                if (quantityChange.isIncreased()) {
                    AnalyticsTracker.trackAddToCartWithCustomization(productDbDto, selectedSize, presenter.dataManager.preferences.getCurrency(), "", "", "menuPage", zone, false);
                }
                break;
            case "simple":
                // Example: a decrease with quantity 2 skips the first three branches and reaches
                // the final else, which calls updateQuantity. An increase without a size builds
                // options and a price from the product itself and queues a QuantityUpdateTask.
                if (!quantityChange.isIncreased() && quantityChange.getQuantity() == 0) {
                    presenter.removeProduct(productDbDto);
                    StringUtils.logItemRemoved(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(),
                            selectedSize != null ? selectedSize.getSellingPrice() : productDbDto.getSpecialOriginalPrice(), AppPreferences.getInstance().getCurrency(), 0);
                } else if (quantityChange.isIncreased() && selectedSize != null) {
                    SimpleCustomizedAddTask task = new SimpleCustomizedAddTask(presenter, productDbDto, selectedSize, quantityChange);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                } else if (quantityChange.isIncreased()) {
                    SimpleOptions simpleOptions = new SimpleOptions();
                    simpleOptions.load(productDbDto);
                    SimplePrice simplePrice = new SimplePrice();
                    simplePrice.calculate(productDbDto, simpleOptions);
                    QuantityUpdateTask task = new QuantityUpdateTask(presenter, productDbDto, simplePrice, quantityChange, simpleOptions);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                } else {
                    presenter.updateQuantity(productDbDto, quantityChange);
                }
                if (quantityChange.isIncreased()) {
                    AnalyticsTracker.trackAddToCartWithCustomization(productDbDto, selectedSize, presenter.dataManager.preferences.getCurrency(), "", "", "menuPage", zone, false);
                }
                break;
            case "SUB_CATEGORY":
                // Follows the bundle rules, except that a sized increase is queued as a background
                // SubCategoryAddTask instead of a direct repository call.
                if (!quantityChange.isIncreased() && quantityChange.getQuantity() == 0) {
                    presenter.removeProduct(productDbDto);
                    StringUtils.logItemRemoved(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(),
                            selectedSize != null ? selectedSize.getSellingPrice() : productDbDto.getSpecialOriginalPrice(), AppPreferences.getInstance().getCurrency(), 0);
                } else if (!quantityChange.isIncreased() && quantityChange.getQuantity() > 0) {
                    presenter.updateQuantity(productDbDto, quantityChange);
                } else if (quantityChange.isIncreased() && selectedSize != null) {
                    SubCategoryAddTask task = new SubCategoryAddTask(presenter, productDbDto, selectedSize);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                }
                if (quantityChange.isIncreased()) {
                    AnalyticsTracker.trackAddToCartWithCustomization(productDbDto, selectedSize, presenter.dataManager.preferences.getCurrency(), "", "", "menuPage", zone, false);
                }
                break;
            case "configurable":
                // Removal in this branch is not logged through logItemRemoved, unlike the other
                // three types.
                if (!quantityChange.isIncreased() && quantityChange.getQuantity() == 0) {
                    presenter.removeProduct(productDbDto);
                } else if (quantityChange.isIncreased() && (middleOption != null || leftOption != null)) {
                    ConfigurableOptions configOptions = new ConfigurableOptions();
                    ConfigurablePrice configPrice = new ConfigurablePrice();
                    if ("configurable".equals(productDbDto.getTypeId())) {
                        configOptions.load(productDbDto);
                        List items = configOptions.items;
                        // Mark the chosen middle and left options as the selected ones of their groups
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof ConfigurableProductOption) {
                                ConfigurableProductOption productOption = (ConfigurableProductOption) items.get(i);
                                if (productOption != null && productOption.getOptions() != null) {
                                    List<Option> choices = productOption.getOptions();
                                    // Only groups that contain a chosen option are rewritten, so
                                    // other groups keep their loaded selection. Example: a group
                                    // with ids 5, 6 and 7 and a middle option of 6 ends with 6 set
                                    // to 1 and 5 and 7 set to 0. If one group holds both chosen
                                    // ids, the left pass runs second and leaves only the left
                                    // option selected.
                                    boolean hasMiddle = false;
                                    boolean hasLeft = false;
                                    for (int j = 0; j < choices.size(); j++) {
                                        Option choice = choices.get(j);
                                        if (choice != null && middleOption != null && choice.getId() == middleOption.getId()) {
                                            hasMiddle = true;
                                        }
                                        if (choice != null && leftOption != null && choice.getId() == leftOption.getId()) {
                                            hasLeft = true;
                                        }
                                    }
                                    if (hasMiddle) {
                                        for (int j = 0; j < choices.size(); j++) {
                                            Option choice = choices.get(j);
                                            if (choice != null && middleOption != null && choice.getId() == middleOption.getId()) {
                                                choice.setIsSelected(1);
                                            } else if (choice != null) {
                                                choice.setIsSelected(0);
                                            }
                                        }
                                    }
                                    if (hasLeft) {
                                        for (int j = 0; j < choices.size(); j++) {
                                            Option choice = choices.get(j);
                                            if (choice != null && leftOption != null && choice.getId() == leftOption.getId()) {
                                                choice.setIsSelected(1);
                                            } else if (choice != null) {
                                                choice.setIsSelected(0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Gathers the option groups so findSelectedItem can match the marked
                        // choices to an item. If no item matches, the SKU selection is left as
                        // loaded.
                        ArrayList<ConfigurableProductOption> productOptions = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof ConfigurableProductOption) {
                                productOptions.add((ConfigurableProductOption) items.get(i));
                            }
                        }
                        if (productOptions.size() > 0) {
                            Item item = configOptions.findSelectedItem(productOptions);
                            if (item != null) {
                                configOptions.selectSku(item.getSku());
                            }
                        }
                        // These run after the SKU is selected, so all three values reflect the
                        // marked choices.
                        configPrice.basePrice = configPrice.computePrice(false, productDbDto, configOptions, null);
                        configPrice.subtotal = configPrice.computeTotal(false, productDbDto, configOptions, null);
                        configPrice.total = configPrice.computeTotal(true, productDbDto, configOptions, null);
                    }
                    // applyConfiguration is called once subscribe returns, with the same price and
                    // options objects that the queued task holds.
                    QuantityUpdateTask task = new QuantityUpdateTask(presenter, productDbDto, configPrice, quantityChange, configOptions);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                    presenter.applyConfiguration(configPrice, productDbDto, configOptions);
                } else if (quantityChange.isIncreased() && selectedSize != null) {
                    SimpleCustomizedAddTask task = new SimpleCustomizedAddTask(presenter, productDbDto, selectedSize, quantityChange);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                } else if (quantityChange.isIncreased()) {
                    // With neither options nor size, the price is calculated from the product's
                    // loaded options as they stand.
                    ConfigurableOptions configOptions = new ConfigurableOptions();
                    configOptions.load(productDbDto);
                    ConfigurablePrice configPrice = new ConfigurablePrice();
                    configPrice.calculate(productDbDto, configOptions);
                    QuantityUpdateTask task = new QuantityUpdateTask(presenter, productDbDto, configPrice, quantityChange, configOptions);
                    new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                    presenter.applyConfiguration(configPrice, productDbDto, configOptions);
                } else {
                    presenter.updateQuantity(productDbDto, quantityChange);
                }
                if (quantityChange.isIncreased()) {
                    // Unlike the other types, this passes the left and middle option titles, or
                    // empty strings when those options are absent.
                    AnalyticsTracker.trackAddToCartWithCustomization(productDbDto, selectedSize, presenter.dataManager.preferences.getCurrency(), leftOption != null ? leftOption.getTitle() : "",
                            middleOption != null ? middleOption.getTitle() : "", "menuPage", zone, false);
                }
                break;
            default:
                break;
        }
        // Runs for every increase, including types that fell to default and changed no cart data.
        // The quantity is always 1, and the price prefers selectedSize's selling price.
        if (quantityChange.isIncreased()) {
            StringUtils.trackAddToCart(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(),
                    selectedSize != null ? selectedSize.getSellingPrice() : productDbDto.getSpecialOriginalPrice(), presenter.dataManager.preferences.getCurrency(), 1);
        }
    }

    /**
     * The task is queued on the background scheduler with doTrack passed through. The add-to-cart
     * event is sent here only when doTrack is true and both the item and its product are non-null.
     * The price is the customization's selling price, or the product's special original price when
     * there is no customization.
     */
    public void addCustomizedItem(MenuItem bundleToUpdate, boolean doTrack) {
        CartRepository presenter = this.presenter;
        Objects.requireNonNull(presenter);
        BundleAddTask task = new BundleAddTask(presenter, bundleToUpdate, doTrack);
        new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
        if (doTrack && bundleToUpdate != null) {
            ProductDbDto product = bundleToUpdate.product;
            if (product != null) {
                String name = product.getName();
                int id = bundleToUpdate.product.getId();
                int catId = bundleToUpdate.product.getCatId();
                CustomizationTable customization = bundleToUpdate.customization;
                StringUtils.trackAddToCart(name, id, catId, customization != null ? customization.getSellingPrice() : bundleToUpdate.product.getSpecialOriginalPrice(), presenter.dataManager.preferences.getCurrency(), 1);
            }
        }
    }

    public MutableLiveData<Event<List<MenuItem>>> loadItems
            (List<MenuItem> listData, HashMap<String, ProductTableDbDto> childrenProducts) {
        // The new LiveData is stored in resultLiveData and handed to the task, which is where the
        // loaded list is delivered. The same instance is returned.
        MutableLiveData<Event<List<MenuItem>>> liveData = this.resultLiveData = new MutableLiveData<>();
        CartRepository presenter = this.presenter;
        Objects.requireNonNull(presenter);
        CartItemsLoadTask task = new CartItemsLoadTask(presenter, listData, childrenProducts, liveData);
        new ActionCompletable(task).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);

        return resultLiveData;
    }


    /**
     * Keys are productId#parentId, so product 12 under parent 3 becomes "12#3". A repeated key
     * keeps the later entry. A null or empty list gives an empty map. Each element's
     * getProductTable() must be non-null.
     */
    public HashMap<String, ProductTableDbDto> mapProductsByKey(List<ProductTableDbDto> products) {
        Objects.requireNonNull(presenter);
        HashMap<String, ProductTableDbDto> map = new HashMap<>();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                ProductTable productTable = products.get(i).getProductTable();
                map.put(productTable.getProductId() + "#" + productTable.getParentId(), products.get(i));
            }
        }
        return map;
    }


}

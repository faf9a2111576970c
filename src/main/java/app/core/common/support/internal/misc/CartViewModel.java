/*
 * Holds the cart, checkout-address and order-history state that screens observe, and sends
 * shopping events to analytics. The constructor creates the mediators and wires them to Room DAO
 * LiveData (total price, total savings, cart quantity, address count) and to mediators on the home
 * view model, so database changes reach observers without polling. getOrderHistory,
 * observeCartQuantity and observeAddressCount can be called again: each keeps its current source
 * in a field so it can replace that source. The static cachedCartCount is shared by every instance
 * and is read by updateAddressCheckoutModel. The track methods build Bundles and log them to
 * Firebase Analytics.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressCheckoutModel;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.AutoDetailOpenProduct;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CartViewModel extends SettingsViewModel {
    /**
     * Static, so one value serves all instances; updateAddressCheckoutModel treats null or a count
     * of 0 or less as an empty cart.
     */
    public static Integer cachedCartCount;
    public MediatorLiveData<AddressCheckoutModel> addressCheckoutData;
    /**
     * The address-count LiveData now attached to addressCheckoutData, kept so observeAddressCount
     * can detach it before attaching a new one.
     */
    public LiveData<Integer> addressCountSource;
    public MediatorLiveData<Integer> addressTypeData;
    public MediatorLiveData<List<CartEntity>> cartListData;
    public MediatorLiveData<Event<Integer>> cartCountEvent;
    /**
     * The quantity LiveData now attached to quantityEvent, kept so observeCartQuantity can swap it
     * out.
     */
    public LiveData<Integer> cartQuantitySource;
    public CheckoutViewsModel checkoutViewsModel;
    public MediatorLiveData<DetailProductCustomizationCart> customizationCartData;
    public boolean initialized;
    public MediatorLiveData<Event<Boolean>> loginRequiredEvent;
    public MediatorLiveData<Event<String>> messageEvent;
    public MediatorLiveData<Event<Result<OrderHistoryResponse>>> orderHistoryData;
    /**
     * The history LiveData from the last getOrderHistory call, kept so the next call can detach it
     * from orderHistoryData.
     */
    public LiveData<Result<OrderHistoryResponse>> orderHistorySource;
    /** The user's newest delivered order, from the past orders getOrderHistory asks for. */
    public final androidx.lifecycle.MutableLiveData<OrderHistoryList> deliveredOrder = new androidx.lifecycle.MutableLiveData<>();
    public MediatorLiveData<List<CategoryData>> optionListData;
    public MediatorLiveData<List<CustomizationRelation>> productListData;
    public MediatorLiveData<Event<Integer>> quantityEvent;
    public MediatorLiveData<Event<Boolean>> wishlistEvent;
    /**
     * The constructor stores the same object here and in repository, so the two fields always
     * refer to one holder.
     */
    public CartRepositoryHolder coordinator;
    public CartRepositoryHolder repository;
    public LiveData<List<CartTable>> cartData;
    /**
     * Set by the constructor to the same mediator as cartListData, so posting to either reaches
     * the same observers.
     */
    public MediatorLiveData<List<CartEntity>> cartItems;
    public final MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();
    /** The product the simple product's screen (MenuDetailFragment) shows. */
    public final MediatorLiveData<MenuItem> uiState = new MediatorLiveData<>();
    public final MediatorLiveData<List<HomeWidgets>> homeWidgets = new MediatorLiveData<>();
    /** Set when the order mode changed since the cart was last checked. */
    public boolean orderModeChanged;
    /** Set once the cart is priced for checkout. */
    public boolean isSynced;
    public final MediatorLiveData<Event<Boolean>> reorderLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Boolean>> editCartEvent = new MediatorLiveData<>();
    /**
     * Fed by the cart table DAO's total price through TotalPriceObserver.
     */
    public MediatorLiveData<Event<Float>> totalPriceData = new MediatorLiveData<>();
    /**
     * Fed by the cart DAO's total savings, each value wrapped in an Event.
     */
    public MediatorLiveData<Event<Float>> totalPriceEvent = new MediatorLiveData<>();

    public void onResume() {
    }

    public void onPause() {
    }

    public CartViewModel(CartRepositoryHolder coordinator) {
        super(coordinator);
        this.customizationCartData = new MediatorLiveData<>();
        this.messageEvent = new MediatorLiveData<>();
        this.quantityEvent = new MediatorLiveData<>();
        this.productListData = new MediatorLiveData<>();
        this.cartListData = new MediatorLiveData<>();
        this.optionListData = new MediatorLiveData<>();
        this.addressCheckoutData = new MediatorLiveData<>();
        this.addressTypeData = new MediatorLiveData<>();
        this.cartCountEvent = new MediatorLiveData<>();
        new MediatorLiveData<>();
        this.orderHistoryData = new MediatorLiveData<>();
        this.checkoutViewsModel = new CheckoutViewsModel();
        this.wishlistEvent = new MediatorLiveData<>();
        new MediatorLiveData<>();
        this.loginRequiredEvent = new MediatorLiveData<>();
        this.initialized = true;
        this.coordinator = coordinator;
        this.repository = coordinator;
        // Shares the home view model's cart mediator, so this view model and the home screen see
        // the same cart rows.
        this.cartData = coordinator.appComponent.homeViewModel.cartsMediator;
        this.cartItems = this.cartListData;
        // Both totals come from Room LiveData, so they are posted again whenever the cart tables
        // change.
        this.totalPriceData.addSource(coordinator.appComponent.database.getCartTableDao().getTotalPrice(), new TotalPriceObserver(this));
        this.totalPriceEvent.addSource(coordinator.appComponent.database.cartDao().getTotalSavings(), new ToEventObserver<>(totalPriceEvent));
        // Each value of the home view model's lastImageMediator is sent on as a one-shot Event on
        // messageEvent.
        this.messageEvent.addSource(coordinator.appComponent.homeViewModel.lastImageMediator, new ToEventObserver<>(messageEvent));
        // These calls must come after the mediators above exist, because they add sources to
        // quantityEvent and addressCheckoutData.
        observeCartQuantity();
        observeAddressCount();
    }

    public SavedAddress getSavedAddress() {
        return coordinator.appComponent.appPreferences.getSavedAddress();
    }

    /**
     * Returns the same orderHistoryData on every call. Only the active orders feed
     * historyLiveData; the past orders refresh the previously ordered product ids.
     */
    public MediatorLiveData<Event<Result<OrderHistoryResponse>>> getOrderHistory() {
        LiveData<Result<OrderHistoryResponse>> liveData = this.orderHistorySource;
        if (liveData != null) {
            // Detaching the previous response first keeps a late answer to an older request from
            // being posted again.
            this.orderHistoryData.removeSource(liveData);
        }
        CartRepositoryHolder coordinator = this.coordinator;
        MediatorLiveData<Event<FailureResponse>> failureLiveData = this.failureLiveData;
        Objects.requireNonNull(coordinator);
        // The task runs on the io scheduler; its result is discarded and any error is only
        // printed, so it never blocks or fails this call.
        PreviousOrdersClearTask action = new PreviousOrdersClearTask(coordinator);
        new CallableSingle<>(action).subscribeOn(Schedulers.io).subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
        MediatorLiveData<Result<OrderHistoryResponse>> historyLiveData = new MediatorLiveData<>();
        // Both requests run asynchronously and the method returns before either answers; observers
        // of orderHistoryData get an Event only after OrderHistoryCallback posts into
        // historyLiveData, while failures go to failureLiveData instead.
        coordinator.appComponent.apiService.apiClient.getOrderList(1, 1).enqueue(new OrderHistoryCallback(coordinator, historyLiveData, failureLiveData));
        coordinator.appComponent.apiService.apiClient.getOrderList(1, 0).enqueue(new PastOrdersCallback(coordinator, deliveredOrder));
        this.orderHistorySource = historyLiveData;
        this.orderHistoryData.addSource(historyLiveData, new ToEventObserver<>(orderHistoryData));
        return this.orderHistoryData;
    }

    /**
     * Called from the constructor and safe to call again: the old quantity source is removed
     * before the new DAO LiveData is added.
     */
    public void observeCartQuantity() {
        this.quantityEvent.removeSource(this.cartQuantitySource);
        LiveData<Integer> totalQuantity = this.coordinator.appComponent.database.getCartTableDao().getTotalQuantity();
        this.cartQuantitySource = totalQuantity;
        // An empty cart has no sum of quantities: its count is posted as 0, as the totals are.
        this.quantityEvent.addSource(totalQuantity, count -> quantityEvent.setValue(new Event<>(count == null ? 0 : count)));
    }

    /**
     * The list must not be null, because its size is read before the try. An empty list logs
     * nothing, and any exception while building or logging is swallowed, so analytics can never
     * break the menu screen.
     */
    public void trackViewItemList(List<MenuItem> list, String str) {
        CartRepositoryHolder coordinator = this.coordinator;
        Objects.requireNonNull(coordinator);
        if (list.size() > 0) {
            try {
                Bundle[] bundleArr = new Bundle[list.size()];
                // Ends up holding the category of the last item; for items in categories 5, 5 and
                // 7 the event's item_list_id is 7.
                long lastCatId = 0;
                for (int i = 0; i < list.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", String.valueOf(list.get(i).product.getId()));
                    bundle.putString("item_name", list.get(i).product.getName());
                    AnalyticsTracker.putItemCategory(list.get(i).product.getCatId(), bundle, true);
                    bundle.putDouble("price", list.get(i).product.getSpecialOriginalPrice());
                    bundle.putString("item_category2", list.get(i).product.getTypeId());
                    bundleArr[i] = bundle;
                    lastCatId = list.get(i).product.getCatId();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("user_type", AnalyticsTracker.userType());
                bundle2.putParcelableArray("items", bundleArr);
                if (!StringUtils.isNullOrEmpty(str)) {
                    bundle2.putString("item_list_name", str);
                }
                bundle2.putLong("item_list_id", lastCatId);
                bundle2.putString("page_type", "menuPage");
                bundle2.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
                App.firebaseAnalytics.logEvent("view_item_list", bundle2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the Room query by hand: it counts the t_address rows whose country equals the
     * preferences' country path in upper case, and the invalidation tracker runs it again whenever
     * t_address changes.
     */
    public void observeAddressCount() {
        LiveData<Integer> liveData = this.addressCountSource;
        if (liveData != null) {
            this.addressCheckoutData.removeSource(liveData);
        }
        AddressDao addressDao = this.coordinator.appComponent.database.getOrderDao();
        String country = AppPreferences.getInstance().getCountryPath().toUpperCase();
        // The cast requires getOrderDao to return the generated AddressDaoImpl, because its
        // database field is needed to create the LiveData.
        AddressDaoImpl addressDaoImpl = (AddressDaoImpl) addressDao;
        Objects.requireNonNull(addressDaoImpl);
        // The acquired query has one bind slot, filled below with the country.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM t_address WHERE country=?", 1);
        if (country == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        // The false argument marks the query as not run inside a transaction; t_address is the
        // only table whose changes trigger a new count.
        LiveData<Integer> countSource = addressDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_address"}, false, new AddressCountQuery(addressDaoImpl, query));
        this.addressCountSource = countSource;
        this.addressCheckoutData.addSource(countSource, CachedIndexObserver.INSTANCE);
    }

    /**
     * The unit price is the customization's selling price when one is given, otherwise the
     * product's special original price. The event value is that price times the quantity, with a
     * minimum quantity of 1: with a price of 4.5, i = 0 gives 4.5 and i = 3 gives 13.5. The item
     * itself always reports quantity 1.
     */
    public void trackRemoveFromCart(ProductDbDto productDbDto, CustomizationTable customizationTable, int i, String str, Option option, Option option2) {
        float specialOriginalPrice = customizationTable == null ? productDbDto.getSpecialOriginalPrice() : customizationTable.getSellingPrice();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(productDbDto.getId()));
        bundle.putString("item_name", productDbDto.getName());
        // A category id of 0 or less falls back to the parent id here and for the list name, but
        // item_list_id below always uses the raw category id.
        AnalyticsTracker.putItemCategory(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId(), bundle, true);
        bundle.putDouble("price", specialOriginalPrice);
        bundle.putString("item_category2", productDbDto.getTypeId());
        bundle.putInt("quantity", 1);
        // The option titles are used only when both options are present; if either is missing, the
        // product's own configurable options fill the bundle instead.
        if (option == null || option2 == null) {
            AnalyticsTracker.putConfigurableOptions(bundle, productDbDto);
        } else {
            bundle.putString("item_category3", option.getTitle());
            bundle.putString("item_category4", option2.getTitle());
        }
        Bundle bundle2 = new Bundle();
        bundle2.putLong("item_list_id", productDbDto.getCatId());
        bundle2.putString("item_list_name", AnalyticsTracker.categoryNameFor(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId(), false));
        bundle2.putString("user_type", AnalyticsTracker.userType());
        bundle2.putString("page_type", str);
        bundle2.putBundle("items", bundle);
        bundle2.putString("currency", AppPreferences.getInstance().getCurrency());
        int max = Math.max(i, 1);
        bundle2.putDouble("value", max * specialOriginalPrice);
        bundle2.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
        App.firebaseAnalytics.logEvent("remove_from_cart", bundle2);
        // The same removal is also sent to two other trackers: StringUtils and an AnalyticsEvent
        // on the EventBus.
        StringUtils.trackRemoveFromCart(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(), specialOriginalPrice, AppPreferences.getInstance().getCurrency(), max);
        EventBus.trackEvent(new AnalyticsEvent("12lel3"));
    }

    /** Asks the host to open the cart's edit screen (or to leave it). */
    public void requestEdit(boolean edit) {
        editCartEvent.setValue(new Event<>(edit));
    }

    public void setWishlistFlag(boolean enabled) {
        this.wishlistEvent.setValue(new Event<>(Boolean.valueOf(enabled)));
    }

    /**
     * An object that is neither Address nor Store changes nothing, but the checkout address
     * request is still refreshed from the saved address.
     */
    public void applySelectedAddress(Object obj) {
        if (obj instanceof Address) {
            this.coordinator.saveDeliveryAddress((Address) obj);
        } else if (obj instanceof Store) {
            this.coordinator.saveStoreAddress((Store) obj);
        }
        this.checkoutViewsModel.setAddressRequest(this.coordinator.appComponent.appPreferences.getSavedAddress());
    }

    public void clearDetailProduct(AutoDetailOpenProduct autoDetailOpenProduct) {
        this.coordinator.appComponent.homeViewModel.autoDetailOpenProduct = null;
    }

    /**
     * Reports only to AnalyticsTracker: the selection on every call, and the add-to-cart event
     * only when addToCart is true. A missing option is sent as an empty title, and option2's title
     * is passed before option's.
     */
    public void addCustomizedProductToCart(ProductDbDto productDbDto, CustomizationTable customizationTable, String str, int i, String str2, boolean addToCart, Option option, Option option2) {
        AnalyticsTracker.trackSelectItem(productDbDto, customizationTable, str, i, str2);
        if (addToCart) {
            AnalyticsTracker.trackAddToCartWithCustomization(productDbDto, customizationTable, coordinator.appComponent.appPreferences.getCurrency(), option2 != null ? option2.getTitle() : "", option != null ? option.getTitle() : "", str, str2, false);
        }
    }

    /**
     * Works from the home view model's current cart rows; a null or empty cart logs nothing, and
     * any exception is swallowed.
     */
    public void trackViewCartButtonClick(String str, String str2) {
        CartRepositoryHolder coordinator = this.coordinator;
        Objects.requireNonNull(coordinator);
        try {
            List<CartTable> cartItems = coordinator.appComponent.homeViewModel.cartsMediator.getValue();
            if (cartItems != null && cartItems.size() > 0) {
                float f = 0.0f;
                for (int i = 0; i < cartItems.size(); i++) {
                    // The amount is the sum of selling price times quantity: rows of 3.0 × 2 and
                    // 5.5 × 1 give "11.5", while CartItems is "2" because it counts rows, not
                    // units.
                    f += cartItems.get(i).getSellingPrice() * cartItems.get(i).getQuantity();
                }
                String itemCount = "" + cartItems.size();
                String totalAmount = "" + f;
                Bundle bundle = new Bundle();
                bundle.putString("CartItems", itemCount);
                bundle.putString("TotalAmount", totalAmount);
                App.firebaseAnalytics.logEvent("view_cart_button_click", bundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a fixed message key through ViewUtils in place of the parent's behavior.
     */
    @Override
    public void trackAppOpen() {
        ViewUtils.submitMessage("av94sl");
    }

    /**
     * Nothing is logged when the item or its product is null. The value is the price of one unit,
     * chosen as in trackRemoveFromCart, and item_list_id is sent as the text of i.
     */
    public void trackAddToWishlist(MenuItem menuItem, int i, String str) {
        String currency = this.coordinator.appComponent.appPreferences.getCurrency();
        if (menuItem != null) {
            ProductDbDto productDbDto = menuItem.product;
            if (productDbDto != null) {
                float specialOriginalPrice = menuItem.customization == null ? productDbDto.getSpecialOriginalPrice() : menuItem.customization.getSellingPrice();
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(productDbDto.getId()));
                bundle.putString("item_name", productDbDto.getName());
                bundle.putDouble("price", specialOriginalPrice);
                AnalyticsTracker.putItemCategory(productDbDto.getCatId(), bundle, true);
                bundle.putString("item_category2", productDbDto.getTypeId());
                bundle.putInt("quantity", 1);
                Bundle bundle2 = new Bundle();
                bundle2.putBundle("items", bundle);
                bundle2.putString("user_type", AnalyticsTracker.userType());
                bundle2.putString("page_type", "Listing");
                bundle2.putString("currency", currency);
                bundle2.putDouble("value", specialOriginalPrice);
                bundle2.putString("item_list_id", String.valueOf(i));
                if (!StringUtils.isNullOrEmpty(str)) {
                    bundle2.putString("item_list_name", str);
                }
                App.firebaseAnalytics.logEvent("add_to_wishlist", bundle2);
            }
        }
    }

    /**
     * Logged out gives 2. Logged in with no profiles gives 5 when no phone is saved, otherwise 3. With
     * profiles, the first whose country matches case-insensitively gives 4 when its phone is
     * empty, otherwise 3; no match gives 4.
     */
    /** The home widgets kept from the last home load, for the home screen to show at once. */
    public LiveData<List<HomeWidgets>> getHomeWidgets() {
        // Each call pushes the home view model's current widgets again, so every observer gets the
        // latest list. setValue must be called on the main thread.
        homeWidgets.setValue(coordinator.appComponent.homeViewModel.widgets);
        return homeWidgets;
    }

    /**
     * Example: logged in, with profiles whose countries are A and B, and the stored country name
     * "b": A does not match, B matches, so the result is 3 if B has a phone number and 4 if not.
     * When profiles exist, the stored country name must not be null, because equalsIgnoreCase is
     * called on it.
     */
    public final int resolveCheckoutType() {
        List<MultiProfileData> profiles = this.coordinator.appComponent.appPreferences.getMultiProfiles();
        boolean loggedIn = this.coordinator.appComponent.appPreferences.isLoggedIn();
        int i = 3;
        int i2 = -1;
        if (!loggedIn) {
            i = 2;
        } else {
            if (profiles == null || profiles.size() <= 0) {
                if (StringUtils.isNullOrEmpty(this.coordinator.appComponent.appPreferences.getPhone())) {
                    i = 5;
                }
            } else {
                String countryName = this.coordinator.appComponent.appPreferences.getCountryName();
                for (int i3 = 0; i3 < profiles.size(); i3++) {
                    if (countryName.equalsIgnoreCase(profiles.get(i3).getCountryName())) {
                        return StringUtils.isNullOrEmpty(profiles.get(i3).getPhoneNumber()) ? 4 : i;
                    }
                    i2 = 4;
                }
                i = i2;
            }
        }
        return i;
    }

    /**
     * Maps the saved order mode to a checkout state and posts it, together with forceUpdate, as a
     * new AddressCheckoutModel. Example: delivery type 2 with cachedCartCount 3 posts state 2;
     * with cachedCartCount null or 0 it posts 1.
     */
    public void updateAddressCheckoutModel(boolean forceUpdate) {
        int i = 0;
        boolean useCachedCount = false;
        SavedAddress savedAddress = this.coordinator.appComponent.appPreferences.getSavedAddress();
        // No saved address is handled like delivery type 0, so the state comes from the configured
        // default sub type.
        int deliveryType = savedAddress != null ? savedAddress.getDeliveryType() : 0;
        if (deliveryType != 0) {
            if (deliveryType == 1) {
                SavedAddress currentAddress = this.coordinator.appComponent.appPreferences.getSavedAddress();
                // When a store is saved, its address sub type must not be null, because equals is
                // called on it.
                boolean isCarhop = (currentAddress == null || currentAddress.getStore() == null) ? false : currentAddress.getStore().getAddressSubType().equals("CARHOP");
                if (isCarhop) {
                    i = 5;
                } else {
                    i = 3;
                }
            } else if (deliveryType == 2 || deliveryType == 3) {
                useCachedCount = true;
            } else if (deliveryType == 4) {
                i = 4;
            } else if (deliveryType != 5) {
                i = 0;
            } else {
                i = 6;
            }
        } else {
            // Collects the sub types of every config into one list, then uses the first one marked
            // as default.
            List<AddressTypeConfig> addressTypeConfigs = this.coordinator.getAddressTypeConfigs();
            ArrayList subTypes = new ArrayList();
            if (addressTypeConfigs != null && addressTypeConfigs.size() > 0) {
                for (int i2 = 0; i2 < addressTypeConfigs.size(); i2++) {
                    if (addressTypeConfigs.get(i2).getSubType() != null && addressTypeConfigs.get(i2).getSubType().size() > 0) {
                        subTypes.addAll(addressTypeConfigs.get(i2).getSubType());
                    }
                }
                if (subTypes.size() > 0) {
                    for (int i3 = 0; i3 < subTypes.size(); i3++) {
                        if (((AddressSubType) subTypes.get(i3)).isDefault()) {
                            AddressSubType addressSubType = (AddressSubType) subTypes.get(i3);
                            // The type names are compared ignoring case; a default sub type whose
                            // name matches none of them leaves i at 0.
                            if (addressSubType.getType().equalsIgnoreCase("DELIVERY")) {
                                i = 1;
                            } else if (addressSubType.getType().equalsIgnoreCase("STORE")) {
                                i = 3;
                            } else if (addressSubType.getType().equalsIgnoreCase("CARHOP") || addressSubType.getType().equalsIgnoreCase("CURBSIDE")) {
                                i = 5;
                            } else if (addressSubType.getType().equalsIgnoreCase("DINEIN")) {
                                i = 4;
                            } else if (addressSubType.getType().equalsIgnoreCase("DRIVETHRU")) {
                                i = 6;
                            }
                            // Only the first default sub type is considered.
                            break;
                        }
                    }
                }
            }
            // No config, no default sub type, or an unknown type all fall through to the
            // cached-count choice.
            useCachedCount = i == 0;
        }
        if (useCachedCount) {
            Integer num = cachedCartCount;
            if (num == null || num.intValue() <= 0) {
                i = 1;
            } else {
                i = 2;
            }
        }
        // The value is set on the calling thread, so this method must run on the main thread.
        this.addressCheckoutData.setValue(new AddressCheckoutModel(forceUpdate, i));
    }

    public String getLoginType() {
        CartRepositoryHolder cartRepositoryHolder = this.coordinator;
        // SOCIAL only when the stored user has a non-empty medium; otherwise OTP.
        return (cartRepositoryHolder.appComponent.appPreferences.getStoredUserModel() == null || StringUtils.isNullOrEmpty(cartRepositoryHolder.appComponent.appPreferences.getStoredUserModel().getMedium())) ? "OTP" : "SOCIAL";
    }

    public SavedAddress getCurrentAddress() {
        return this.coordinator.appComponent.appPreferences.getSavedAddress();
    }
}

/*
 * Turns app events such as cart changes, purchases, store selection, promotions, dialogs, login
 * and payment steps into Android Bundles and sends them through the static App.firebaseAnalytics
 * instance. Item-level bundles are filled first by shared helpers for category lookup, subtitle
 * splitting and configurable option scanning, then nested, alone or as an array, inside a root
 * event bundle. Category names come from the shared menu.categoryNames map on AppComponent, while
 * currency, menu id and the saved address come from the AppPreferences singleton. Most tracking
 * methods wrap their work in a catch-all, so a failure drops that event instead of reaching the
 * caller.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.text.TextUtils;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class AnalyticsTracker {

    /**
     * Sends the category as EventCategory. EventAction carries the fixed code only for the "Force"
     * category, matched case-insensitively, and is empty for any other category. EventLabel is a
     * fixed string.
     */
    public static void trackAppUpdateNotification(String category) {
        Bundle bundle = CommonUtils.createBundle("EventCategory", category);
        bundle.putString("EventAction", category.equalsIgnoreCase("Force") ? "410" : "");
        bundle.putString("EventLabel", "5.7.2");
        App.firebaseAnalytics.logEvent("AppUpdateNotification", bundle);
    }

    /**
     * Maps the store's address subtype to an order type: "STORE" in any case becomes "PICKUP", and
     * any other subtype is returned as it is.
     */
    public static String orderTypeFromStore(Store store) {
        if (store.getAddressSubType().equalsIgnoreCase("STORE")) {
            return "Pickup".toUpperCase();
        } else {
            return store.getAddressSubType();
        }
    }

    /**
     * Looks the id up in the shared category name map; on a hit the mapped name is returned even
     * if it is blank. On a miss, or when the map is not loaded, isUpsell true returns
     * CommonUtils.formatCategoryName for the id, while false returns the literal "Upsell". Every
     * caller in this class passes false, so unknown ids there read "Upsell".
     */
    public static String categoryNameFor(int categoryId, boolean isUpsell) {
        HashMap<Integer, String> categoryNames = AppComponent.getComponent().menu.categoryNames;
        if (categoryNames != null) {
            if (categoryNames.containsKey(categoryId)) {
                return categoryNames.get(categoryId);
            }
        }

        return isUpsell ? CommonUtils.formatCategoryName("", categoryId) : "Upsell";
    }

    /**
     * Uses the same map lookup as categoryNameFor, but treats a blank name like a missing one.
     * With includeCategoryId false and no usable name, the bundle is left untouched, so any
     * item_category already present stays.
     */
    public static void putItemCategory(int categoryId, Bundle dataBundle, boolean includeCategoryId) {

        String catName = null;

        HashMap<Integer, String> categoryNames = AppComponent.getComponent().menu.categoryNames;
        if (categoryNames != null) {
            if (categoryNames.containsKey(categoryId)) {
                catName = categoryNames.get(categoryId);
            }
        }

        if (!StringUtils.isBlank(catName)) {
            dataBundle.putString("item_category", catName);
        } else if (includeCategoryId) {
            // unknown category: mark as upsell and keep the raw id
            dataBundle.putString("item_category", "Upsell");
            dataBundle.putString("item_category5", String.valueOf(categoryId));
        }
    }

    /**
     * Splits the message into slices of at most 100 characters. A 250-character message gives
     * Message from indices 0–99, error_name_tail_1 from 100–198 and error_name_tail_2 from
     * 200–248. Text from index 300 onward is not sent. A blank message logs nothing, and any
     * exception is swallowed.
     */
    public static void trackToastMessage(String pageType, String message, String language) {
        try {
            if (!StringUtils.isBlank(message)) {
                Bundle bundle = new Bundle();
                bundle.putString("page_type", pageType);
                bundle.putString("Message", message.substring(0, Math.min(message.length(), 100)));

                if (message.length() > 100) {
                    bundle.putString("error_name_tail_1", message.substring(100, message.length() < 200 ? message.length() - 1 : 199));
                }
                if (message.length() > 200) {
                    bundle.putString("error_name_tail_2", message.substring(200, message.length() < 300 ? message.length() - 1 : 299));
                }
                bundle.putString("Language", language);
                App.firebaseAnalytics.logEvent("toast_message", bundle);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Both durations are sent as decimal strings, not numbers, so 850 becomes "850". The unit is
     * whatever the caller measured.
     */
    public static void trackPageLoadTime(long apiResponseTime, long fulLPageTime, String pageName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("api_response_time", String.valueOf(apiResponseTime));
            bundle.putString("full_page_load_time", String.valueOf(fulLPageTime));
            bundle.putString("page_name", pageName);
            App.firebaseAnalytics.logEvent("Page_Load_Time", bundle);
        } catch (Exception ignore) {

        }
    }

    /**
     * Follows trackAppUpdateNotification, but the EventAction code is set only when clickedYesNo
     * is exactly 1. Any other value gives an empty action.
     */
    public static void trackAppUpdateClick(int clickedYesNo, String category) {
        Bundle bundle = CommonUtils.createBundle("EventCategory", category);
        bundle.putString("EventAction", clickedYesNo == 1 ? "410" : "");
        bundle.putString("EventLabel", "5.7.2");
        App.firebaseAnalytics.logEvent("AppUpdateClick", bundle);
    }

    /**
     * With a store, latlong is "lat:" plus latitude and "long:" plus longitude with no separator,
     * so 25.2 and 55.3 give "lat:25.2long:55.3". area prefers the localized address and falls back
     * to the localized name when the address is blank. Without a store, both stay empty strings.
     * order_type passes through normalizeOrderType, so "store" is reported as "PICKUP".
     */
    public static void trackStoreSelectionSuccess(Store store, String selectionMethod, String orderType, boolean preSelected) {
        String latlong = "";
        String area = "";

        try {
            if (store != null) {
                latlong = "lat:" + store.getLocation().getLatitude() + "long:" + store.getLocation().getLongitude();
                area = StringUtils.isBlank(store.getLocalizedAddress()) ? store.getLocalizedName() : store.getLocalizedAddress();
            }

            Bundle bundle = new Bundle();
            bundle.putString("user_type", userType());
            bundle.putString("area", area);
            bundle.putString("selection_method", selectionMethod);
            bundle.putBoolean("pre_selected", preSelected);
            bundle.putString("order_type", normalizeOrderType(orderType));
            bundle.putString("latlong", latlong);

            App.firebaseAnalytics.logEvent("store_selection_success", bundle);
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the same location, area and order type fields as trackStoreSelectionSuccess, under
     * its own event name.
     */
    public static void trackStoreSelectionFailure(Store store,
                                                  String selectionMethod,
                                                  String orderType,
                                                  int errorCode,
                                                  String message,
                                                  boolean preSelected) {

        String latlong = "";
        String area = "";

        try {
            if (store != null) {
                latlong = "lat:" + store.getLocation().getLatitude() + "long:" + store.getLocation().getLongitude();
                area = StringUtils.isBlank(store.getLocalizedAddress()) ? store.getLocalizedName() : store.getLocalizedAddress();
            }

            Bundle bundle = new Bundle();
            bundle.putString("user_type", userType());
            bundle.putString("area", area);
            bundle.putString("selection_method", selectionMethod);
            bundle.putBoolean("pre_selected", preSelected);
            bundle.putString("order_type", normalizeOrderType(orderType));
            bundle.putString("latlong", latlong);

            // error_code and error_message are added together only when the message is non-blank,
            // so a code with no message is never sent.
            if (!StringUtils.isBlank(message)) {
                bundle.putInt("error_code", errorCode);
                bundle.putString("error_message", message);
            }
            App.firebaseAnalytics.logEvent("Store_selection_failure", bundle);

        } catch (Exception ignore) {

        }
    }

    /**
     * A null address logs nothing.
     */
    public static void trackSelectedAddress(SavedAddress savedAddress, String eventName) {
        if (savedAddress == null) {
            return;
        }
        try {
            String orderType = "";
            int storeId = 0;
            String storeName = "";

            // Each branch pairs a delivery-type code with the object it reads. Type 2 needs the
            // address, and its store name is optional. Types 1, 4 and 5 need the store. Any other
            // code, or a matching code whose object is null, falls through and logs an empty
            // order_type and store_name with store_id 0. The event name is chosen by the caller.
            if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
                orderType = "DELIVERY";
                storeId = savedAddress.getAddress().storeId;
                storeName = savedAddress.getStore() != null ? savedAddress.getStore().getLocalizedName() : "";
            } else if (savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null) { // PICK_UP
                orderType = "PICKUP";
                storeId = savedAddress.getStore().getStoreId();
                storeName = savedAddress.getStore().getLocalizedName();
            } else if (savedAddress.getDeliveryType() == 4 && savedAddress.getStore() != null) { // DINE_IN
                orderType = "DINEIN";
                storeId = savedAddress.getStore().getStoreId();
                storeName = savedAddress.getStore().getLocalizedName();
            } else if (savedAddress.getDeliveryType() == 5 && savedAddress.getStore() != null) { // DRIVE_THRO
                orderType = "DRIVETHRU";
                storeId = savedAddress.getStore().getStoreId();
                storeName = savedAddress.getStore().getLocalizedName();
            }

            Bundle bundle = new Bundle();
            bundle.putString("order_type", orderType);
            bundle.putInt("store_id", storeId);
            bundle.putString("store_name", storeName);

            App.firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception ignore) {

        }
    }

    /**
     * Stores the country as the select_country user property, which is attached to later events
     * instead of being logged once.
     */
    public static void trackSelectCountry(String name) {
        App.firebaseAnalytics.setUserProperty("select_country", name);
    }

    /**
     * Pass-through for callers that build their own bundle and event name.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        App.firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * A null promotion logs nothing.
     */
    public static void trackSelectPromotion(Medium promotion, int position){
        if (promotion == null) return;
        try {
            String mediaName = "";
            String mediaId = "";
            if(!TextUtils.isEmpty(promotion.getMediaUrl())) {
                try {
                    // Takes the last segment of the URL path as the name, so a path of
                    // /img/banner1.png gives "banner1.png". A URL that fails to parse leaves the
                    // name empty without stopping the event.
                    mediaName = Paths.get(new URI(promotion.getMediaUrl()).getPath()).getFileName().toString();
                }catch (Exception ignore){}
            }

            // promotion_id is the action id as text when an action exists. Otherwise it stays
            // empty.
            mediaId = promotion.getAction() != null ? ""+promotion.getAction().getId() : mediaId;

            Bundle bundle = new Bundle();
            bundle.putString("promotion_id", mediaId);
            bundle.putString("promotion_name", mediaName);
            bundle.putInt("promotion_slot", position);
            bundle.putString("user_type", userType());
            bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());

            App.firebaseAnalytics.logEvent("select_promotion", bundle);

        }catch (Exception ignore){

        }
    }

    /**
     * Picks the title key by event name, compared case-insensitively. "Account_Deletion_FB_click"
     * stores it as selected_option, the two account_deletion_complete names with their trailing
     * underscore store it as pop_up_title, and all other events use drawer_title. Titles and
     * descriptions pass through StringUtils.cleanText, while the CTA is sent as given. A blank
     * title, desc or cta leaves its key out.
     */
    public static void trackDialogEvent(String title, String desc, String page_type,String eventName, String cta){
        Bundle bundle = CommonUtils.createBundle("page_type", page_type);
        if (!StringUtils.isBlank(title)) {
            if(eventName.equalsIgnoreCase("Account_Deletion_FB_click")){
                bundle.putString("selected_option",  StringUtils.cleanText(title));
            }else{
                if(eventName.equalsIgnoreCase("account_deletion_complete_view_") || eventName.equalsIgnoreCase("account_deletion_complete_click_")){
                    bundle.putString("pop_up_title",  StringUtils.cleanText(title));
                }else{
                    bundle.putString("drawer_title",  StringUtils.cleanText(title));
                }
            }

        }
        if (!StringUtils.isBlank(desc)) {
            // The description key follows the same event-name rule: comment for the feedback click
            // event and message for every other event.
            bundle.putString( eventName.equalsIgnoreCase("Account_Deletion_FB_click") ? "comment" : "message",  StringUtils.cleanText(desc));
        }
        if (!StringUtils.isBlank(cta)) {
            bundle.putString("selected_cta",  cta);
        }

        App.firebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * Sends the same fields as trackSelectPromotion, with the same name and id derivation, under
     * the view_promotion event; keep the two in step when changing either.
     */
    public static void trackViewPromotion(Medium promotion, int position){
        if (promotion == null) return;
        try {
            String mediaName = "";
            String mediaId = "";
            if(!TextUtils.isEmpty(promotion.getMediaUrl())) {
                try {
                    mediaName = Paths.get(new URI(promotion.getMediaUrl()).getPath()).getFileName().toString();
                }catch (Exception ignore){}
            }

            mediaId = promotion.getAction() != null ? ""+promotion.getAction().getId() : mediaId;

            Bundle bundle = new Bundle();
            bundle.putString("promotion_id", mediaId);
            bundle.putInt("promotion_slot", position);
            bundle.putString("promotion_name", mediaName);
            bundle.putString("user_type", userType());
            bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());

            App.firebaseAnalytics.logEvent("view_promotion", bundle);

        }catch (Exception ignore){

        }
    }

    /**
     * Appends each instruction text followed by a comma, so "No onions" and "Extra sauce" yield
     * "No onions,Extra sauce," with the trailing comma kept. A null or empty list gives "". A null
     * text appends "null", per StringBuilder.
     */
    public static String joinInstructions(List<Instructions> instructionList) {
        StringBuilder instructions = new StringBuilder();
        if (instructionList != null && instructionList.size() > 0) {
            for (Instructions instruction : instructionList) {
                instructions.append(instruction.getInstructionText()).append(",");
            }
        }
        return instructions.toString();
    }

    /**
     * Only products whose type id is "configurable", in any case, are scanned. A selected option
     * (isSelected == 1) in the first option group goes to item_category3, and one in any later
     * group goes to item_category4. Later puts overwrite earlier ones: if group 0 selects "Large",
     * group 1 "Thin" and group 2 "Extra cheese", the result is item_category3 "Large" and
     * item_category4 "Extra cheese". A non-configurable product leaves the bundle unchanged.
     */
    public static void putConfigurableOptions(Bundle bundle, ProductDbDto convertedProduct) {

        if (convertedProduct.getTypeId().equalsIgnoreCase("configurable")) {
            List<ConfigurableProductOption> configurableProductOptions = convertedProduct.getConfigurableProductOptions();
            if (configurableProductOptions != null) {
                for (int i = 0; i < configurableProductOptions.size(); i++) {
                    ConfigurableProductOption configurableProductOption = configurableProductOptions.get(i);
                    if (configurableProductOption != null && configurableProductOption.getOptions() != null) {
                        for (int j = 0; j < configurableProductOption.getOptions().size(); j++) {
                            Option option = configurableProductOption.getOptions().get(j);
                            if (option != null && option.getIsSelected() == 1) {
                                if (i == 0)
                                    bundle.putString("item_category3", option.getTitle());
                                else bundle.putString("item_category4", option.getTitle());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only for configurable cart rows that have customization data. The detail is first
     * parsed by AppHelper.parseCustomizationDetail; when that returns null, the first entry of the
     * list from JSONObjectDecryptHelper is used instead. A non-blank subtitle is then split by
     * putItemSubtitle. Any exception, including one from a null product type id, is swallowed and
     * leaves the bundle as it was.
     */
    public static void putCustomizationSubtitle(Bundle bundle, CartTable cartTable) {

        try {
            if (cartTable.getProductTypeId().equalsIgnoreCase("configurable") &&
                    cartTable.getCustomizationData() != null) {
                CustomizationDetailData data = AppHelper.parseCustomizationDetail(cartTable.getCustomizationData());
                if (data == null) {
                    List<CustomizationDetailData> customizationDetailDataList = JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(cartTable.getCustomizationData());
                    if (customizationDetailDataList != null && customizationDetailDataList.size() > 0) {
                        data = customizationDetailDataList.get(0);
                    }
                }

                if (data != null) {
                    String subTitle = data.getSubTitle();
                    if (!StringUtils.isBlank(subTitle)) {
                        putItemSubtitle(bundle, subTitle);
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Mirrors putConfigurableOptions for a linked product, with the same first-group and
     * later-group rule for item_category3 and item_category4.
     */
    public static void putLinkedOptions(Bundle bundle, ProductLinks linkMenuItem) {
        if (linkMenuItem.getTypeId().equalsIgnoreCase("configurable")) {
            List<ConfigurableProductOption> configurableProductOptions = linkMenuItem.getConfigurableProductOptions();
            if (configurableProductOptions != null) {
                for (int i = 0; i < configurableProductOptions.size(); i++) {
                    ConfigurableProductOption configurableProductOption = configurableProductOptions.get(i);

                    if (configurableProductOption != null && configurableProductOption.getOptions() != null) {
                        for (int j = 0; j < configurableProductOption.getOptions().size(); j++) {
                            Option option = configurableProductOption.getOptions().get(j);
                            if (option != null && option.getIsSelected() == 1) {
                                if (i == 0)
                                    bundle.putString("item_category3", option.getTitle());
                                else bundle.putString("item_category4", option.getTitle());
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns true when the keys were written and false when the split threw. Callers use false to
     * fall back to option scanning.
     */
    public static boolean putItemSubtitle(Bundle bundle, String subTitle) {

        try {
            // subtitle format is "<category3> | <category4>"
            if (subTitle.contains("|")) {
                // Cuts one character on each side of the first bar, expecting a space there. In
                // "Large | Thin" the bar sits at index 6, giving "Large" (indices 0–4) and "Thin"
                // (from index 8). A bar at index 0 makes the end index -1, which throws before
                // anything is written, so the method returns false.
                String category3 = subTitle.substring(0, subTitle.indexOf("|") - 1);
                String category4 = subTitle.substring(subTitle.indexOf("|") + 2);

                bundle.putString("item_category3", category3);
                bundle.putString("item_category4", category4);

            } else {
                // Without a bar, the whole subtitle goes to item_category3 and item_category4 is
                // not touched.
                bundle.putString("item_category3", subTitle);
            }
            return true;
        } catch (Exception ignore) {

        }

        return false;
    }

    public static void trackStoreCloseAlert(String alertMessage, String page_type) {
        Bundle bundle = CommonUtils.createBundle(
                "alert_message", alertMessage,
                "page_type", page_type
        );
        App.firebaseAnalytics.logEvent("store_close_alert_view", bundle);
    }

    public static void trackOrderTrack(String eventLabel, String orderId) {
        Bundle bundle = CommonUtils.createBundle("EventLabel", eventLabel,
                "order_id", orderId
                );
        App.firebaseAnalytics.logEvent("order_track", bundle);
    }

    /**
     * Builds one item bundle per order line, then the purchase root bundle. value is the amount of
     * the last entry in the order's amount list, or 0 when that list is null or empty.
     */
    public static void trackPurchase(OrderInfo orderInfo, String currency, String coupon) {
        try {
            float value = 0;
            if (orderInfo.getAmount() != null && orderInfo.getAmount().size() > 0) {
                value = (float) orderInfo.getAmount().get(orderInfo.getAmount().size() - 1).getAmount();
            }

            // The array is sized to the order lines up front. A line whose bundle throws is
            // skipped and leaves a null slot at its index. index stays 1-based on the other lines.
            Bundle[] items = new Bundle[orderInfo.getItems().size()];
            for (int i = 0; i < orderInfo.getItems().size(); i++) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", String.valueOf(JSONObjectDecryptHelper.getInstance().getProductId((JsonObject) orderInfo.getItems().get(i))));
                    bundle.putLong("quantity", JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) orderInfo.getItems().get(i)));
                    bundle.putString("item_name", JSONObjectDecryptHelper.getInstance().getName((JsonObject) orderInfo.getItems().get(i)));
                    putItemCategory(JSONObjectDecryptHelper.getInstance().getCatId((JsonObject) orderInfo.getItems().get(i)), bundle, true);
                    // Subtitle failures are caught here, so a bad customization entry only loses
                    // item_category3 and item_category4, not the whole line.
                    try {
                        JsonObject obj = orderInfo.getItems().get(i);
                        if (String.valueOf(JSONObjectDecryptHelper.getInstance().getProductTypeId(obj)).equalsIgnoreCase("configurable") && obj != null) {
                            List<CustomizationDetailData> customizationDetailDataList = JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(obj);
                            CustomizationDetailData data = null;
                            if (customizationDetailDataList != null && customizationDetailDataList.size() > 0) {
                                data = customizationDetailDataList.get(0);
                            }
                            if (data != null) {
                                String subTitle = data.getSubTitle();
                                if (!StringUtils.isBlank(subTitle)) {
                                    putItemSubtitle(bundle, subTitle);
                                }
                            }
                        }
                    } catch (Exception ignore) {

                    }
                    bundle.putString("item_category2", String.valueOf(JSONObjectDecryptHelper.getInstance().getProductTypeId((JsonObject) orderInfo.getItems().get(i))));
                    bundle.putString("item_brand", "PHD");
                    // Reports a unit price. When quantity exceeds 1, the line price is divided by
                    // quantity, so 30 with quantity 3 gives 10. With quantity 1 or less, the price
                    // is used as it is.
                    bundle.putDouble("price", JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) orderInfo.getItems().get(i)) > 1 ? (JSONObjectDecryptHelper.getInstance().getPrice((JsonObject) orderInfo.getItems().get(i)) / JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) orderInfo.getItems().get(i))) : JSONObjectDecryptHelper.getInstance().getPrice((JsonObject) orderInfo.getItems().get(i)));
                    bundle.putString("currency", currency);
                    bundle.putLong("index", (i + 1));
                    items[i] = bundle;
                } catch (Exception ignore) {

                }
            }

            Bundle bundle = new Bundle();
            SavedAddress lastOrderAddress = AppPreferences.getInstance().getSavedAddress();
            // Unlike the cart events, which nest a single Bundle, purchase sends its items as a
            // parcelable array.
            bundle.putParcelableArray("items", items);
            bundle.putString("payment_type", orderInfo.getPayment() != null && !StringUtils.isBlank(orderInfo.getPayment().getName()) ? orderInfo.getPayment().getName() : "");
            bundle.putString("transaction_id", orderInfo.getOrderId());
            bundle.putString("affiliation", orderInfo.getStore() != null?orderInfo.getStore().getName():"");
            bundle.putDouble("value", value);
            bundle.putString("currency", currency);
            bundle.putString("coupon", coupon == null ? "" : coupon);
            bundle.putString("tax", String.valueOf(orderInfo.getVat().getAmount()));
            bundle.putString("user_type", userType());
            // order_type is empty when the order has no order type. For a PICKUP address (any
            // case), a STORE subtype becomes "PICKUP" and other subtypes are sent as they are.
            // Every other order uses its own order type.
            bundle.putString("order_type", orderInfo.getOrderType() != null ? ((orderInfo.getAddress() != null && orderInfo.getAddress().addressType.equalsIgnoreCase("PICKUP"))?(orderInfo.getAddress().addressSubType.equalsIgnoreCase("STORE")? "Pickup".toUpperCase(): orderInfo.getAddress().addressSubType):orderInfo.getOrderType()): "");
            bundle.putString("shipping", AppHelper.getCheckoutAmountText(orderInfo.getAmount(), "SHIPPING"));
            bundle.putString("store_name", orderInfo.getStore()!=null?orderInfo.getStore().getName():"");
            // store_id comes from the last saved address in preferences, not from the order. It
            // uses the store's id when a store is set, otherwise the address's store id, and is
            // left out when neither exists.
            if(lastOrderAddress!=null && lastOrderAddress.getStore() != null){
                bundle.putString("store_id", ""+lastOrderAddress.getStore().getStoreId());
            }else if(lastOrderAddress!=null && lastOrderAddress.getAddress() != null){
                bundle.putString("store_id", ""+lastOrderAddress.getAddress().storeId);
            }
            bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            // Any positive advance time marks the order "Future"; 0 or a negative value reads
            // "Current".
            bundle.putString("Order_type2", orderInfo.getAdvanceTime() > 0 ? "Future" : "Current");

            App.firebaseAnalytics.logEvent("purchase", bundle);
        } catch (Exception ignore) {

        }
    }

    /**
     * Optional fields are added only when present: EventLabel and Deeplink when non-blank, and
     * StoreDetails when non-zero.
     */
    @SuppressWarnings("unused")
    public static void trackScanQr(String eventCategory, String eventLabel, String eventAction, int storeDetails, String deeplink) {

        Bundle bundle = CommonUtils.createBundle(
                "EventCategory", eventCategory,
                "EventAction", eventAction);
        if (!StringUtils.isBlank(eventLabel)) {
            bundle.putString("EventLabel", eventLabel);
        }
        if (storeDetails != 0) {
            bundle.putInt("StoreDetails", storeDetails);
        }
        if (!StringUtils.isBlank(deeplink)) {
            // Deep links of 100 characters or more are cut to their first 98 characters; shorter
            // ones are sent whole.
            bundle.putString("Deeplink", deeplink.length() >= 100 ? deeplink.substring(0, 98) : deeplink);
        }

        App.firebaseAnalytics.logEvent("ScanQR", bundle);
    }

    /**
     * Nothing is logged when all three values are blank. Otherwise only the non-blank values
     * become parameters.
     */
    @SuppressWarnings("unused")
    public static void trackCampaignDetails(String source, String medium, String campaignName) {
        if (!StringUtils.isBlank(source) || (!StringUtils.isBlank(medium)) || (!StringUtils.isBlank(campaignName))) {
            Bundle bundle = new Bundle();
            if (!StringUtils.isBlank(source))
                bundle.putString("source", source);
            if (!StringUtils.isBlank(medium))
                bundle.putString("medium", medium);
            if (!StringUtils.isBlank(campaignName))
                bundle.putString("campaign", campaignName);

            App.firebaseAnalytics.logEvent("CAMPAIGN_DETAILS", bundle);
        }
    }

    /**
     * The numeric status code goes under EventAction as an int, with the label and details under
     * EventCategory and EventLabel.
     */
    @SuppressWarnings("unused")
    public static void trackApiError(int statusCode, String errorLabel, String errorDetails) {
        Bundle bundle = new Bundle();
        bundle.putInt( "EventAction", statusCode);
        bundle.putString("EventCategory", errorLabel);
        bundle.putString("EventLabel", errorDetails);

        App.firebaseAnalytics.logEvent("ApiError", bundle);
    }


    /**
     * A null row logs nothing. SUB_CATEGORY rows take their category from the parent id and all
     * other rows from their own category id, for both item_category and item_list_name.
     */
    public static void trackRemoveFromCart(CartTable cartTable, int newQty, String pageType) {
        if (cartTable == null) return;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(cartTable.getProductId()));
            bundle.putString("item_name", cartTable.getName());

            putItemCategory(cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY") ? cartTable.getParentId() : cartTable.getCatId(), bundle, true);

            bundle.putDouble("price", cartTable.getSellingPrice());
            bundle.putString("item_category2", cartTable.getProductTypeId());
            // quantity is 1 whenever newQty differs from the row's current quantity, and newQty
            // otherwise. A row of 3 going to 2 reports 1, while a call with newQty 3 on that row
            // reports 3.
            bundle.putInt("quantity", newQty != cartTable.getQuantity() ? 1 : newQty);
            bundle.putInt("index", 1);
            putCustomizationSubtitle(bundle, cartTable);

            Bundle rootBundle = new Bundle();
            // item_list_id uses the row's own category id, even for sub-category rows.
            rootBundle.putLong("item_list_id", cartTable.getCatId());
            rootBundle.putString("item_list_name", categoryNameFor(cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY") ? cartTable.getParentId() : cartTable.getCatId(), false));
            rootBundle.putString("user_type", userType());
            rootBundle.putString("page_type", pageType);
            // items holds a single nested Bundle here, the same shape the add_to_cart events use.
            rootBundle.putBundle("items", bundle);
            rootBundle.putString("currency", AppPreferences.getInstance().getCurrency());
            rootBundle.putDouble("value", cartTable.getSellingPrice());
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());

            App.firebaseAnalytics.logEvent("remove_from_cart", rootBundle);


            // After the analytics event, the removal also goes to StringUtils.logRemoveFromCart,
            // with newQty as given rather than the adjusted quantity above.
            StringUtils.logRemoveFromCart(cartTable.getName(), cartTable.getProductId(), cartTable.getCatId(),
                    cartTable.getSellingPrice(), AppPreferences.getInstance().getCurrency(), newQty);
        } catch (Exception ignore) {
        }

    }


    public static void trackAddToCartFromProduct(ProductDbDto convertedProduct, float sellingPrice, String currency, String pageType, String categoryName, String subtitle) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(convertedProduct.getId()));
            bundle.putString("item_name", convertedProduct.getName());
            putItemCategory(convertedProduct.getCatId(), bundle, true);
            bundle.putDouble("price", sellingPrice);
            bundle.putString("currency", currency);
            bundle.putString("item_category2", convertedProduct.getTypeId());
            bundle.putInt("quantity", 1);

            // Tries the caller's subtitle first and scans the product's configurable options only
            // when the subtitle is blank or putItemSubtitle could not split it.
            if (StringUtils.isBlank(subtitle) || !putItemSubtitle(bundle, subtitle))
                putConfigurableOptions(bundle, convertedProduct);

            Bundle rootBundle = new Bundle();
            rootBundle.putString("user_type", userType());
            rootBundle.putString("page_type", pageType);
            rootBundle.putString("currency", currency);
            rootBundle.putBundle("items", bundle);
            rootBundle.putLong("item_list_id", convertedProduct.getCatId());
            if (!StringUtils.isBlank(categoryName)) {
                rootBundle.putString("item_list_name", categoryName);
            } else {
                // Without a caller-supplied name, the list name comes from categoryNameFor, so an
                // id missing from the map reads "Upsell".
                rootBundle.putString("item_list_name", categoryNameFor(convertedProduct.getCatId(), false));
            }
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            rootBundle.putDouble("value", sellingPrice);
            rootBundle.putString("Method", "Manual");
            App.firebaseAnalytics.logEvent("add_to_cart", rootBundle);
        } catch (Exception ignore) {

        }
    }

    /**
     * The price is the customization row's selling price when one is given. Otherwise it is the
     * special price when positive, else the original price, so special 0 and original 20 give 20.
     */
    public static void trackAddToCartWithCustomization(ProductDbDto product, CustomizationTable customizationTable, String currency, String option2Title, String option1Title, String pageType, String categoryName, boolean fromUpsell) {
        try {
            float sellingPrice;

            if (customizationTable == null)
                sellingPrice = product.getSpecialPrice() > 0 ? product.getSpecialPrice() : product.getOriginalPrice();
            else sellingPrice = customizationTable.getSellingPrice();


            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            // An upsell add forces "Upsell" as both item_category and item_list_name, skipping the
            // category lookup.
            if (fromUpsell) {
                bundle.putString("item_category", "Upsell");
            } else {
                // A category id of 0 or less falls back to the parent id.
                putItemCategory(product.getCatId() > 0 ? product.getCatId() : product.getParentId(), bundle, true);
            }
            bundle.putDouble("price", sellingPrice);
            bundle.putString("currency", currency);
            bundle.putString("item_category2", product.getTypeId());
            bundle.putInt("quantity", 1);

            // Explicit option titles are used only when both are non-blank. If either is missing,
            // both keys come from the product's selected configurable options instead.
            if (StringUtils.isBlank(option1Title) || StringUtils.isBlank(option2Title)) {
                putConfigurableOptions(bundle, product);
            } else {
                bundle.putString("item_category3", option1Title);
                bundle.putString("item_category4", option2Title);
            }



            Bundle rootBundle = new Bundle();
            rootBundle.putString("user_type", userType());
            rootBundle.putString("page_type", pageType);
            rootBundle.putBundle("items", bundle);
            rootBundle.putString("currency", currency);
            // item_list_id is the raw category id, even when the name was resolved through the
            // parent id.
            rootBundle.putLong("item_list_id", product.getCatId());
            if (fromUpsell) {
                rootBundle.putString("item_list_name", "Upsell");
            } else {
                rootBundle.putString("item_list_name", StringUtils.isBlank(categoryName) ? categoryNameFor(product.getCatId() > 0 ? product.getCatId() : product.getParentId(), false) : categoryName);
            }
            rootBundle.putDouble("value", sellingPrice);
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            rootBundle.putString("Method", "Manual");
            App.firebaseAnalytics.logEvent("add_to_cart", rootBundle);


        } catch (Exception ignore) {

        }
    }

    @SuppressWarnings("unused")
    public static void trackAddToCartFromCart(CartTable cartTable, String currency, String pageType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(cartTable.getId()));
            bundle.putString("item_name", cartTable.getName());
            if (cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                putItemCategory(cartTable.getParentId(), bundle, true);
            } else {
                putItemCategory(cartTable.getCatId(), bundle, true);
            }
            bundle.putDouble("price", cartTable.getSellingPrice());
            bundle.putString("currency", currency);
            bundle.putString("item_category2", cartTable.getProductTypeId());
            bundle.putInt("quantity", 1);
            putCustomizationSubtitle(bundle, cartTable);

            Bundle rootBundle = new Bundle();
            rootBundle.putString("user_type", userType());
            rootBundle.putString("page_type", pageType);
            rootBundle.putString("currency", currency);
            rootBundle.putBundle("items", bundle);
            rootBundle.putLong("item_list_id", cartTable.getCatId());
            rootBundle.putString("item_list_name", categoryNameFor(cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY") ? cartTable.getParentId() : cartTable.getCatId(), false));
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            rootBundle.putDouble("value", cartTable.getSellingPrice());
            rootBundle.putString("Method", "Manual");
            App.firebaseAnalytics.logEvent("add_to_cart", rootBundle);
        } catch (Exception ignore) {

        }
    }

    /**
     * Reports a sub-category as an item of its parent. The parent id supplies item_category and
     * item_list_id, and item_category2 is fixed to "SUB_CATEGORY".
     */
    public static void trackAddSubCategoryToCart(CategoryModel categoryModel, float sellingPrice, String currency, String pageType, String categoryName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(categoryModel.getId()));
            bundle.putString("item_name", categoryModel.getName());
            putItemCategory(categoryModel.getParentId(), bundle, true);
            bundle.putDouble("price", sellingPrice);
            bundle.putString("currency", currency);
            bundle.putString("item_category2", "SUB_CATEGORY");
            bundle.putInt("quantity", 1);

            Bundle rootBundle = new Bundle();
            rootBundle.putString("user_type", userType());
            rootBundle.putString("page_type", pageType);
            rootBundle.putBundle("items", bundle);
            rootBundle.putString("currency", currency);
            rootBundle.putLong("item_list_id", categoryModel.getParentId());
            if(!StringUtils.isBlank(categoryName)){
                rootBundle.putString("item_list_name", categoryName);
            }else {
                // Without a caller-supplied name, the list name falls back to the sub-category's
                // own name rather than a map lookup.
                rootBundle.putString("item_list_name", categoryModel.getName());
            }
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            rootBundle.putDouble("value", sellingPrice);
            rootBundle.putString("Method", "Manual");
            App.firebaseAnalytics.logEvent("add_to_cart", rootBundle);
        } catch (Exception ignore) {

        }
    }

    public static void trackReorderClick(String orderId, String pageType) {
        Bundle bundle = CommonUtils.createBundle(
                "page_type", pageType,
                "Order_id", orderId
        );
        App.firebaseAnalytics.logEvent("Reorder_Click", bundle);
    }

    @SuppressWarnings("unused")
    public static String normalizeOrderType(String orderType) {
        if (!StringUtils.isBlank(orderType) && orderType.equalsIgnoreCase("STORE")) {
            return "Pickup".toUpperCase();
        }
        return orderType;
    }

    public static void trackErrorTracking(String pageType, String message, String errorName) {
        Bundle bundle = CommonUtils.createBundle(
                "page_type", pageType,
                "error_message", message);

        // A non-blank error name is lowercased, so "Timeout" becomes "timeout". Blank or null
        // values are passed through as given.
        bundle.putString("error_name", !StringUtils.isBlank(errorName) ? errorName.toLowerCase() : errorName);

        App.firebaseAnalytics.logEvent("error_tracking", bundle);
    }


    /**
     * Returns "Registered" only when user info is saved and the guest state is exactly 0; any
     * other combination reads "Guest". Preferences are read on each call, so the result follows
     * login changes.
     */
    public static String userType() {
        return (AppComponent.getComponent().preferences.isUserInfoSaved() && AppComponent.getComponent().preferences.getGuestState() == 0) ? "Registered" : "Guest";
    }

    public static void trackViewAllClick(String sectionName) {
        Bundle bundle = new Bundle();
        // Spaces are stripped from the section name before it is appended, so "Top Deals" becomes
        // "TopDeals". A blank name appends nothing.
        bundle.putString("section_name", CommonUtils.prefixedBuilder("ViewAll_").append(!StringUtils.isBlank(sectionName) ? sectionName.replace(" ", "") : "").toString());
        App.firebaseAnalytics.logEvent("view_all_click", bundle);
    }

    @SuppressWarnings("unused")
    public static void trackLanguageSelection(String prev, String newLanguage) {
        // Sets a user property named by the previous language before the structured
        // language_selection event.
        App.firebaseAnalytics.setUserProperty(prev, newLanguage);

        Bundle bundle = new Bundle();
        bundle.putString("prev_language", prev);
        bundle.putString("selected_language", newLanguage);
        App.firebaseAnalytics.logEvent("language_selection", bundle);
    }

    public static void trackSelectItem(ProductDbDto product, CustomizationTable customizationTable, String fromWhere, int listId, String listName) {
        try {

            float sellingPrice;
            // Without a customization row, the price is the product's special original price. The
            // category id below uses the category id when positive, else the parent id.
            if (customizationTable == null) sellingPrice = product.getSpecialOriginalPrice();
            else sellingPrice = customizationTable.getSellingPrice();

            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            bundle.putDouble("price", sellingPrice);
            bundle.putInt("quantity", 1);
            bundle.putString("currency", AppPreferences.getInstance().getCurrency());
            int categoryId = product.getCatId() > 0 ? product.getCatId() : product.getParentId();
            putItemCategory(categoryId, bundle, true);
            bundle.putString("item_category2", product.getTypeId());
            // Unlike the add-to-cart paths, configurable options are always scanned here, with no
            // subtitle path.
            putConfigurableOptions(bundle, product);

            Bundle rootBundle = new Bundle();
            rootBundle.putBundle("items", bundle);
            // item_list_id is sent as a string, and only for a non-zero list id.
            if (listId != 0)
                rootBundle.putString("item_list_id", String.valueOf(listId));
            if(!StringUtils.isBlank(listName)){
                rootBundle.putString("item_list_name", listName);
            }else{
                // When no list name is given, the looked-up category name is used. categoryNameFor
                // returns "Upsell" for ids missing from the map, so the key is left out only when
                // the map holds a blank name.
                if(!StringUtils.isBlank(categoryNameFor(categoryId, false))){
                    rootBundle.putString("item_list_name", categoryNameFor(categoryId, false));
                }
            }
            rootBundle.putString("user_type", userType());
            rootBundle.putString("action", fromWhere);
            rootBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            rootBundle.putDouble("value", sellingPrice);
            App.firebaseAnalytics.logEvent("select_item", rootBundle);
        } catch (Exception ignore) {

        }
    }

    @SuppressWarnings("unused")
    public static void trackAddShippingInfo(List<CartTable> selectedCart, String currency, SavedAddress savedAddress, boolean paymentDetailsAvailable, List<Amount> totalPrice, String coupon) {
        try {
            // Builds one item bundle per cart row, while value accumulates selling price times
            // quantity. Rows of 12.5 × 2 and 5 × 1 give 30.0.
            Bundle[] bundleArrayItems = new Bundle[selectedCart.size()];
            double value = 0;

            for (int i = 0; i < selectedCart.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(selectedCart.get(i).getProductId()));
                bundle.putString("item_name", selectedCart.get(i).getName());
                putItemCategory(selectedCart.get(i).getCatId(), bundle, true);
                putCustomizationSubtitle(bundle, selectedCart.get(i));
                bundle.putDouble("price", selectedCart.get(i).getSellingPrice());
                bundle.putLong("quantity", selectedCart.get(i).getQuantity());
                bundle.putString("item_category2", selectedCart.get(i).getProductTypeId());
                bundle.putString("currency", currency);
                bundleArrayItems[i] = bundle;

                value += (selectedCart.get(i).getSellingPrice() * selectedCart.get(i).getQuantity());
            }

            Bundle bundle = new Bundle();
            // order_type comes from the store through orderTypeFromStore when the address has a
            // store. It is "Delivery" when the address has none, and it is left out when there is
            // no address.
            if (savedAddress != null) {
                if(savedAddress.getStore() != null){
                    bundle.putString("order_type", orderTypeFromStore(savedAddress.getStore()));
                }else {
                    bundle.putString("order_type", "Delivery");
                }
            }
            bundle.putString("currency", currency);

            bundle.putBoolean("pre_filled", paymentDetailsAvailable);
            if(!StringUtils.isBlank(coupon)){
                bundle.putString("coupon", coupon);
            }
            bundle.putString("user_type", userType());
            bundle.putParcelableArray("items", bundleArrayItems);
            String valueString = "";
            // Prefers AppHelper.getAmountText for the TOTAL entry. The summed cart value replaces
            // it when totalPrice is null or the text equals "0.0f" in any case. value is sent as a
            // string here, unlike the double used by purchase.
            if(totalPrice != null){
                valueString = AppHelper.getAmountText(totalPrice, "TOTAL");
                if(valueString.equalsIgnoreCase("0.0f")){
                    valueString = ""+value;
                }
            }else{
                valueString = ""+value;
            }
            bundle.putString("value", valueString);
            bundle.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            App.firebaseAnalytics.logEvent("add_shipping_info", bundle);
        } catch (Exception ignore) {

        }
    }

    public static void trackSwitchVariant(String switchFrom, String switchTo, ProductDbDto parentProduct, ConfigurableProductOption currentSelectedVariance, String pageType) {
        Bundle bundle = new Bundle();

        // Parent and variant fields are each added only when their object is non-null. SwitchFrom,
        // SwitchTo and page_type are always set.
        if (parentProduct != null) {
            bundle.putString("parent_product_name", parentProduct.getName());
            bundle.putString("parent_product_id", String.valueOf(parentProduct.getId()));
        }
        if (currentSelectedVariance != null) {
            bundle.putString("variantiontype", currentSelectedVariance.getSubtitle());
            bundle.putString("item_name", currentSelectedVariance.getTitle());
            bundle.putString("item_id", String.valueOf(currentSelectedVariance.getId()));
        }
        bundle.putString("SwitchFrom", switchFrom);
        bundle.putString("SwitchTo", switchTo);
        bundle.putString("page_type", pageType);

        App.firebaseAnalytics.logEvent("switch_variant", bundle);
    }

    @SuppressWarnings("unused")
    public static void trackCountrySwitch(String countryFrom, String countryTo, String menuIdFrom, String menuIdTo) {
        // Any exception while building or logging is swallowed, so a country switch never fails
        // because of analytics.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("SwitchFrom", countryFrom);
            bundle.putString("SwitchTo", countryTo);
            bundle.putString("menu_id_from", menuIdFrom);
            bundle.putString("menu_id_to", menuIdTo);
            App.firebaseAnalytics.logEvent("country_switch", bundle);
        } catch (Exception ignore) {

        }
    }

    public static void trackLoginAttempt(String method, String language) {
        Bundle bundle = CommonUtils.createBundle("method", method,
                "language", language
        );
        App.firebaseAnalytics.logEvent("login_attempt", bundle);
    }

    public static void trackLoginSuccess(String method, String language) {
        Bundle bundle = CommonUtils.createBundle("method", method,
                "language", language
        );
        App.firebaseAnalytics.logEvent("login_success", bundle);
    }

    /**
     * Adds the error code and message to the same method and language fields used by the attempt
     * and success events.
     */
    public static void trackLoginFailure(String method, String language, String errorCode, String errorMessage) {
        Bundle bundle = CommonUtils.createBundle("method", method,
                "language", language
        );
        bundle.putString("error_code", errorCode);
        bundle.putString("error_message", errorMessage);
        App.firebaseAnalytics.logEvent("login_failure", bundle);
    }

    public static void trackPaymentType(String paymentType, String paymentAction) {
        Bundle bundle = CommonUtils.createBundle("EventCategory", "LightningPay",
                "EventAction", paymentAction
        );
        bundle.putString("EventLabel", paymentType);
        App.firebaseAnalytics.logEvent("payment_type", bundle);
    }

    public static void trackPaymentConfirmationTime(long startTime) {
        Bundle bundle = CommonUtils.createBundle("EventCategory", "LightningPay",
                "EventAction", "TIME"
        );
        bundle.putString("EventLabel", "PaymentConfirmation");
        // Elapsed time since startTime, taken as epoch milliseconds, is reported in whole seconds
        // by integer division, so 4,500 ms gives 4.
        bundle.putLong("RecordValue", (System.currentTimeMillis() - startTime) / 1000);
        App.firebaseAnalytics.logEvent("payment_type", bundle);
    }

    public static void trackLightningPayDrawerClick(String pageType, String selectedCta) {
        Bundle bundle = CommonUtils.createBundle("page_type", pageType,
                "selected_cta", selectedCta
        );
        App.firebaseAnalytics.logEvent("lightning_pay_drawer_Click", bundle);
    }

    public static void trackLightningPayTimerPopup(String action, String selectedItem) {
        Bundle bundle = CommonUtils.createBundle("action", action,
                "selected_item", selectedItem
        );
        App.firebaseAnalytics.logEvent("lightning_pay_timer_popup", bundle);
    }

    /**
     * isEnabled is the new state: true logs switch_from "Disable" and switch_to "Enable", and
     * false logs the reverse.
     */
    public static void trackLightningPayToggle(Boolean isEnabled, String pageType) {
        Bundle bundle = CommonUtils.createBundle("page_type", pageType);
        bundle.putString("switch_from", isEnabled ? "Disable" : "Enable");
        bundle.putString("switch_to", isEnabled ? "Enable" : "Disable");
        App.firebaseAnalytics.logEvent("lightning_pay_toggle", bundle);
    }

    public static void trackGoGreenToggle(GoGreenOptions goGreen, String page, Boolean isGreenManual) {
        Bundle bundle = new Bundle();
        // Selection details are added only when isGreenManual is false. isENABLE() == 1 is
        // reported as a change from "Unchecked" to "Checked", and any other value as the reverse.
        if (!isGreenManual) {
            bundle.putString("selection_item", goGreen.getName_en());
            bundle.putString("switch_from", goGreen.isENABLE() == 1 ? "Unchecked" : "Checked");
            bundle.putString("switch_to", goGreen.isENABLE() == 1 ? "Checked" : "Unchecked");
        }
        bundle.putString("page_type", page);
        bundle.putString("Event_Category", isGreenManual ? "Automatic" : "Manual");
        App.firebaseAnalytics.logEvent("Act_Green", bundle);
    }

    public static void trackOrderReview(int ratingScore, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("star_count", ratingScore);
        App.firebaseAnalytics.logEvent("order_review", bundle);
    }

    @SuppressWarnings("unused")
    public static void trackLeftNavigation(String selected, String list) {
        Bundle bundle = CommonUtils.createBundle("action", selected);
        // selection is added only when the list text is non-blank.
        if (!StringUtils.isBlank(list)) {
            bundle.putString("selection", list);
        }
        App.firebaseAnalytics.logEvent("home_screen_left_navigation", bundle);
    }

    public static void logLanguageChange(String previousLanguage, String newLanguage) {
        // Delegates to trackLanguageSelection, so it also sets the user property named by the
        // previous language.
        trackLanguageSelection(previousLanguage, newLanguage);
    }

    public static String getUserType() {
        // Alias for userType, with the same Registered/Guest rule.
        return userType();
    }

    public static void trackUpdate(String category) {
        // Alias for trackAppUpdateNotification.
        trackAppUpdateNotification(category);
    }

    /** An API failure shown on a screen, by its title and message. */
    public static void trackApiError(String pageType, String title, String message) {
        // The title is passed as the error name, so it is lowercased in error_name, and the
        // message becomes error_message.
        trackErrorTracking(pageType, message, title);
    }

    /** A message shown to the user as a toast. */
    public static void trackErrorMessage(String pageType, String message, String userId) {
        // Delegates to trackToastMessage, so the same blank check and 100-character slicing apply.
        trackToastMessage(pageType, message, userId);
    }
}

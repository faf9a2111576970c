/*
 * Static helpers shared across the app. They parse product, customization, menu and promotion data
 * with Gson, rebuild stored byte arrays through a Parcel, build payment request JSON, send
 * analytics events and cover tracing and canvas Z ordering across platform levels. Most methods
 * stand alone. The shared state is the static tracker, which getTracker fills on first use and
 * trackEvent and post reuse. The reflective Trace and Canvas lookups are also cached in statics
 * after their first run. buildCheckoutJson reads country and currency from the AppPreferences
 * singleton, so that must be ready before it is called.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.ActivityState;
import com.adjust.sdk.AdjustAttribution;
import com.sydevan.me.data.db.entity.Constraint;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.menu.Asset;
import com.sydevan.me.data.model.menu.Custom;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.ph.egypt.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBus {
    /**
     * Value of Trace.TRACE_TAG_APP read by reflection; it only means something once
     * isTagEnabledMethod is non-null, since both are set together.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method insertReorderBarrierMethod;
    public static Method insertInorderBarrierMethod;
    /**
     * Set after the Canvas barrier lookup has run, even if neither method was found, so a failed
     * lookup is not repeated on every call.
     */
    public static boolean barriersResolved;

    /**
     * Stays null until getTracker runs for the first time.
     */
    public static AdjustInstance tracker;
    public static String lastReferrer;

    /**
     * Null or empty input returns null without calling Gson; malformed JSON still throws from
     * Gson.
     */
    public static ProductServices toProductServices(String response) {
        if (!StringUtils.isNullOrEmpty(response))
            return new Gson().fromJson(response,
                    ProductServices.class);
        else return null;
    }

    /**
     * The price string goes in as given, not reformatted, with status FINAL and immediate purchase
     * as the checkout option.
     */
    public static JSONObject buildCheckoutJson(String price) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("totalPrice", price);
        jSONObject.put("totalPriceStatus", "FINAL");
        jSONObject.put("countryCode", AppPreferences.getInstance().getCountryCode());
        jSONObject.put("currencyCode", AppPreferences.getInstance().getCurrency());
        jSONObject.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
        return jSONObject;
    }

    /**
     * Finds a public method by name and parameter types on the runtime class of obj, inherited
     * ones included, then invokes it; a missing method throws NoSuchMethodException, and
     * exceptions from the target arrive wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Object obj, String str, Class[] clsArr,
                                      Object... objArr) throws Exception {
        Method method = obj.getClass().getMethod(str, clsArr);
        if (method == null) {
            return null;
        }
        return method.invoke(obj, objArr);
    }

    /**
     * Loads the class by name, finds a public method and invokes it with a null receiver, so the
     * target must be static.
     */
    public static Object invokeStaticMethod(String str, String str2,
                                            Class[] clsArr, Object... objArr)
            throws Exception {
        Method method = Class.forName(str).getMethod(str2, clsArr);

        if (method != null) {
            return method.invoke(null, objArr);
        }

        return null;
    }

    /**
     * Reports whether app-level tracing is on; while nothing is cached it first tries
     * Trace.isEnabled, and where that API is missing the error is caught and the reflective path
     * runs instead.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) return Trace.isEnabled();
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }

        boolean result = false;

        try {
            // The tag constant and isTagEnabled are fetched once; later calls go straight to the
            // cached method.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }

            result = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled is rethrown bare if it is a RuntimeException
            // and wrapped otherwise; lookup or access failures are only logged, and the result
            // stays false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }

        return result;
    }

    /**
     * Reads the whole sysfs address file of the named interface, so "wlan0" reads
     * /sys/class/net/wlan0/address, and returns its text unchanged, or null on any IOException
     * such as a missing file.
     */
    public static String readNetworkAddress(String str) {

        String path = "/sys/class/net/" + str + "/address";

        StringBuilder fileData = new StringBuilder(1000);
        BufferedReader reader = null;
        int BUFFER = 1024;

        try {
            reader = new BufferedReader(new FileReader(path), BUFFER);
            char[] buf = new char[BUFFER];
            int numRead = 0;

            // Reads chunks of up to 1024 chars until end of file, appending only the numRead chars
            // actually filled in each pass.
            while ((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }

            reader.close();

            return fileData.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Gives each known check type its own bit and ORs it into flags, so repeated calls build up a
     * mask; flags 0x1 with "file_system" gives 0x41. Unknown types return flags unchanged, and a
     * null rootType throws NullPointerException from the string switch.
     */
    public static long addRootDetectionFlag(String rootType, long flags) {
        switch (rootType) {
            case "system_properties":
                return flags | 0x1;
            case "system_properties_reflection":
                return flags | 0x2;
            case "system_properties_path":
                return flags | 0x4;
            case "system_properties_path_reflection":
                return flags | 0x8;
            case "content_provider":
                return flags | 0x10;
            case "content_provider_intent_action":
                return flags | 0x20;
            case "file_system":
                return flags | 0x40;
            case "content_provider_no_permission":
                return flags | 0x80;
            default:
                return flags;
        }
    }

    /**
     * The converter argument is null because the property already takes PointF values, so points
     * along the path are set directly.
     */
    public static <T> ObjectAnimator createPointAnimator(T target, Property<T, PointF> property, Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    /**
     * The position must go back to 0 after unmarshall, which leaves it at the end, or the creator
     * would read past the data.
     */
    public static ProductDbDto unmarshalProductDbDto(byte[] bytes) {
        Parcelable.Creator<ProductDbDto> creator = ProductDbDto.CREATOR;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Every non-null order sends a purchase event, then at most one more event chosen by order
     * type; both carry the same revenue and order id.
     */
    public static void trackOrderPurchase(OrderInfo order, String currency) {

        if (order == null) return;

        float orderPrice = 0;
        // Revenue is the last entry of the amount list, so amounts [120, 95] give 95; with no
        // amounts it stays 0.
        if (order.getAmount() != null && order.getAmount().size() > 0) {
            orderPrice = ((Amount) order.getAmount().get(order.getAmount().size() - 1)).getAmount();
        }

        AnalyticsEvent purchaseEvent = new AnalyticsEvent("qcoymu");
        purchaseEvent.setRevenue(orderPrice, currency);
        purchaseEvent.orderId = order.getId();
        trackEvent(purchaseEvent);

        String orderId = order.getId();
        String orderType = order.getOrderType();
        AnalyticsEvent tokenEvent = null;
        // Types match case-insensitively. The PICKUP branch with a PICKUP address of subtype
        // CARHOP or CURBSIDE must come before the plain PICKUP branch, which takes every other
        // pickup order. Any other type sends no second event.
        if (orderType.equalsIgnoreCase("DELIVERY")) {
            tokenEvent = new AnalyticsEvent("gqv3fi");
        } else if (orderType.equalsIgnoreCase("DINEIN")) {
            tokenEvent = new AnalyticsEvent("4a93oa");
        } else if (orderType.equalsIgnoreCase("PICKUP") && order.getAddress() != null && order.getAddress().addressType.equalsIgnoreCase("PICKUP") && (order.getAddress().addressSubType.equalsIgnoreCase("CARHOP") || order.getAddress().addressSubType.equalsIgnoreCase("CURBSIDE"))) {
            tokenEvent = new AnalyticsEvent("49k9cf");
        } else if (orderType.equalsIgnoreCase("PICKUP")) {
            tokenEvent = new AnalyticsEvent("chxj0z");
        }

        if (tokenEvent != null) {
            tokenEvent.setRevenue(orderPrice, currency);
            tokenEvent.orderId = orderId;
            trackEvent(tokenEvent);
        }
    }

    /**
     * Null returns null rather than the JSON text "null" that Gson would write.
     */
    public static String toJsonCustomization(CustomizationDetailData selectedCustomization) {
        if (selectedCustomization != null) {
            return new Gson().toJson(selectedCustomization);
        }

        return null;
    }

    public static String toJsonCustomizationList(List<CustomizationDetailData> customizationGroups) {
        if (customizationGroups != null) {
            return ViewUtils.toJson2(customizationGroups);
        }

        return null;
    }

    public static String toJsonProduct(ProductDbDto product) {
        return new Gson().toJson(product);
    }

    /**
     * Any parse failure, malformed JSON included, returns null, so callers cannot tell bad input
     * from an empty result.
     */
    public static CustomizationRelation parseCustomizationRelation(String customizationRelations) {
        try {
            return new Gson().fromJson(customizationRelations, CustomizationRelation.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Goes through getTracker so the tracker is fetched on first use instead of being read from
     * the field while still null.
     */
    public static void trackEvent(AnalyticsEvent event) {

        AdjustInstance tracker = getTracker();

        tracker.trackEvent(event);
    }

    /**
     * Synchronized so that concurrent first calls set the default instance only once.
     */
    public static synchronized AdjustInstance getTracker() {
        if (tracker == null) {
            tracker = Adjust.getDefaultInstance();
        }

        return tracker;
    }

    /** Sends an attribution event; the same as trackEvent. */
    public static void post(AnalyticsEvent event) {
        trackEvent(event);
    }

    /** The view models kept by an activity, created with the factory on first request. */
    public static ViewModelProvider getProvider(androidx.fragment.app.FragmentActivity activity,
                                                androidx.lifecycle.ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory);
    }

    /**
     * Each call builds a new provider, but view models live in the activity's store, so the same
     * key returns the same instance while the activity lasts.
     */
    public static ViewModelProvider provideViewModelProvider(androidx.fragment.app.FragmentActivity activity,
                                                             androidx.lifecycle.ViewModelProvider.Factory factory) {
        return getProvider(activity, factory);
    }

    public static void trackDefaultEvent() {
        // Sends a fixed event through ViewUtils, with no revenue or order data attached.
        ViewUtils.logEvent("19q30v");
    }

    /**
     * Same Parcel steps as unmarshalProductDbDto, with the CustomizationUiDto creator.
     */
    public static CustomizationUiDto unmarshalCustomizationUi(byte[] bytes) {
        Parcelable.Creator<CustomizationUiDto> creator = CustomizationUiDto.CREATOR;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Expects bytes holding a single int array written by a Parcel. The values are boxed and
     * wrapped by Arrays.asList, so the list has a fixed size and add or remove throw
     * UnsupportedOperationException.
     */
    public static List<Integer> unmarshalIntList(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        final int[] data = parcel.createIntArray();
        final Integer[] integerData = ArrayUtils.toWrapperArray(data);
        return Arrays.asList(Objects.requireNonNull(integerData));
    }

    /**
     * From API 29 the public enableZ and disableZ are used; API 28 always throws; older levels
     * call the hidden barrier methods by reflection.
     */
    public static void setCanvasZ(Canvas canvas, boolean enableZ) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (enableZ) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }

        } else {
            if (Build.VERSION.SDK_INT == 28) {
                throw new IllegalStateException("This method doesn't work on Pie!");
            } else {
                // Both hidden methods are looked up once; one that is not found stays null, and
                // its call is then skipped without error.
                if (!barriersResolved) {
                    try {
                        insertReorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                        insertReorderBarrierMethod.setAccessible(true);
                        insertInorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                        insertInorderBarrierMethod.setAccessible(true);
                    } catch (NoSuchMethodException ignored) {
                    }

                    barriersResolved = true;
                }

                try {
                    if (enableZ && insertReorderBarrierMethod != null) {
                        insertReorderBarrierMethod.invoke(canvas);
                    }

                    if (!enableZ && insertInorderBarrierMethod != null) {
                        insertInorderBarrierMethod.invoke(canvas);
                    }
                } catch (IllegalAccessException ignored) {
                } catch (InvocationTargetException invocationFailure) {
                    // Errors raised inside the hidden method are rethrown with their cause, while
                    // access errors are ignored.
                    throw new RuntimeException(invocationFailure.getCause());
                }
            }
        }
    }

    /**
     * Long values come back as they are, other Numbers are cut by longValue, and strings are
     * parsed as double then cast, so "12.9" gives 12. Missing keys, JSON null, unparsable strings
     * and other types give null.
     */
    public static Long optLong(JSONObject jsonObject, String str) {
        Object opt = jsonObject.opt(str);
        if (opt instanceof Long) {
            return (Long) opt;
        }
        if (opt instanceof Number) {
            return ((Number) opt).longValue();
        }
        if (opt instanceof String) {
            try {
                return (long) Double.parseDouble((String) opt);
            } catch (NumberFormatException unused) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Strings come back as they are and any other value goes through toString, so 5 becomes "5". A
     * JSON null is JSONObject.NULL and comes back as the text "null"; only a missing key gives
     * null.
     */
    public static String optString(JSONObject jsonObject, String str) {
        Object opt = jsonObject.opt(str);
        if (opt instanceof String) {
            return (String) opt;
        }
        if (opt != null) {
            return opt.toString();
        }
        return null;
    }

    /**
     * The type token keeps the element type; without it Gson would build a list of generic maps
     * rather than Asset objects.
     */
    public static List<Asset> parseAssets(String jsonContent) {
        List<Asset> assets = new Gson().fromJson(jsonContent,
                new AssetListTypeToken().getType());

        return assets;
    }

    public static List<BundleProductOptions> parseBundleOptions(
            String optionsJson) {

        return new Gson().fromJson(optionsJson,
                new BundleOptionListTypeToken().getType());
    }

    /**
     * Builds the CARD payment method: auth methods and card networks from the constants, no
     * billing address, and a tokenization spec whose type, gateway and merchant id come from
     * methodsData, which must not be null.
     */
    public static JSONObject buildGooglePayConfig(MethodsData methodsData) throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", new JSONArray(GooglePayConstants.AUTH_METHODS));
        parameters.put("allowedCardNetworks", new JSONArray(GooglePayConstants.CARD_NETWORKS));
        parameters.put("billingAddressRequired", false);

        cardPaymentMethod.put("parameters", parameters);

        JSONObject tokenizationSpec = new JSONObject();
        tokenizationSpec.put("type", methodsData.getType());

        JSONObject gatewayParams = new JSONObject();
        gatewayParams.put("gateway", methodsData.getGateway());
        gatewayParams.put("gatewayMerchantId", methodsData.getGatewayMerchantId());

        tokenizationSpec.put("parameters", gatewayParams);
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpec);

        return cardPaymentMethod;
    }

    /**
     * Tries the plain name first, then the backtick-quoted form such as `price`, for cursors whose
     * column names kept the quotes; returns -1 when neither exists.
     */
    public static int getColumnIndexQuoted(Cursor c, String columnName) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }

        return c.getColumnIndex("`" + columnName + "`");
    }

    /**
     * Same lookup, but if the quoted name is also missing, getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public static int getColumnIndexOrThrowQuoted(Cursor c, String columnName) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }

        return c.getColumnIndexOrThrow("`" + columnName + "`");
    }

    public static List<ConfigurableProductOption> parseConfigurableOptions(String optionsJson) {
        return new Gson().fromJson(optionsJson, new ConfigurableOptionListTypeToken().getType());
    }

    public static List<Constraint> parseConstraints(String constraintsJson) {
        return new Gson().fromJson(constraintsJson,
                new ConstraintListTypeToken().getType());
    }

    /**
     * Unlike parseProduct, null or empty input returns null without reaching Gson.
     */
    public static Custom parseCustom(String customJson) {
        if (!StringUtils.isNullOrEmpty(customJson))
            return new Gson().fromJson(customJson, Custom.class);
        else return null;
    }

    /**
     * Null or empty input gives null, and any parse error is swallowed and also gives null.
     */
    public static List<CustomizationDetailData> parseCustomizationDetails(
            String customizationDetailJson) {

        List<CustomizationDetailData> customizationDetailDataList = null;

        try {
            if (customizationDetailJson != null &&
                    customizationDetailJson.length() > 0) {
                customizationDetailDataList = new Gson().fromJson(customizationDetailJson,
                        new CustomizationDetailListTypeToken().getType());
            }

        } catch (Exception ignored) {
        }

        return customizationDetailDataList;
    }

    /**
     * Like the other token-based parsers, there is no input check here: malformed JSON throws from
     * Gson.
     */
    public static List<Item> parseItems(String itemsJson) {
        return new Gson().fromJson(itemsJson,
                new ItemListTypeToken().getType());
    }

    public static List<String> parseStringList(String stringListJson) {
        return new Gson().fromJson(stringListJson,
                new StringListTypeToken().getType());
    }

    /**
     * Has no empty check and no catch, so bad JSON throws to the caller.
     */
    public static ProductDbDto parseProduct(String content)
    {
        return new Gson().fromJson(content, ProductDbDto.class);
    }

    public static DaySlots parseDaySlots(String dataString) {
        return new Gson().fromJson(dataString, DaySlots.class);
    }
}

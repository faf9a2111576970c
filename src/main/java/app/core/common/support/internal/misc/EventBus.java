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

/**
 * Static helpers for JSON parsing, reflective calls, tracing, fragment animations, scroll bar math
 * and referrer attribution. The static fields cache reflective lookups and the shared tracker.
 */
public final class EventBus {
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method insertReorderBarrierMethod;
    public static Method insertInorderBarrierMethod;
    public static boolean barriersResolved;

    public static AdjustInstance tracker;
    public static String lastReferrer;

    /**
     * Null or empty input returns null instead of reaching Gson.
     */
    public static ProductServices toProductServices(String response) {
        if (!StringUtils.isNullOrEmpty(response))
            return new Gson().fromJson(response,
                    ProductServices.class);
        else return null;
    }

    /**
     * Country and currency are read from preferences at call time; the price goes in as the given
     * string.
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
     * getMethod finds only public methods, inherited ones included. A missing method surfaces as
     * NoSuchMethodException, and anything thrown by the target arrives wrapped in
     * InvocationTargetException.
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
     * Class.forName throws ClassNotFoundException when the class is absent; the callers below turn
     * that into a null result.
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
     * Prefers the public Trace.isEnabled. Where that call is missing, the error is swallowed and
     * the hidden isTagEnabled is used through reflection.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) return Trace.isEnabled();
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }

        boolean result = false;

        try {
            if (isTagEnabledMethod == null) {
                // The tag and the method are looked up once and kept in static fields. Once set,
                // the direct call above is skipped.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }

            result = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // Runtime exceptions thrown inside isTagEnabled are rethrown unwrapped. Only lookup
            // failures are logged, and those report false.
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
     * Reads the whole sysfs address file for the given interface, e.g. "wlan0" reads
     * /sys/class/net/wlan0/address. Content comes back untrimmed; any IOException, including a
     * missing interface, gives null.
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
     * Tries onCreateAnimation, then onCreateAnimator, then a resource id. A container with a
     * LayoutTransition gets no animation at all.
     */
    public static AnimationHolder createFragmentAnimation(Context context, Fragment fragment,
                                                          boolean enter, boolean isPopUp) {
        final int nextTransition = fragment.getNextTransition();
        int anim = (isPopUp) ? (enter) ? fragment.getPopEnterAnim() : fragment.getPopExitAnim() : enter ? fragment.getEnterAnim() : fragment.getExitAnim();

        // The animation ids were read above, so clearing them here keeps the next transition from
        // reusing them.
        fragment.setAnimations(0, 0, 0, 0);
        if (fragment.mContainer != null && fragment.mContainer.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.mContainer.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        if (fragment.mContainer != null && fragment.mContainer.getLayoutTransition() != null) {
            return null;
        } else {
            Animation animation = fragment.onCreateAnimation(nextTransition, enter, anim);

            if (animation != null) {
                return new AnimationHolder(animation);
            } else {
                Animator animator = fragment.onCreateAnimator(nextTransition, enter, anim);

                if (animator != null) {
                    return new AnimationHolder(animator);
                } else {
                    // Only used when no explicit id was set. These cases match
                    // FragmentTransaction's open, fade and close transit values. Any other
                    // non-zero transition sets -1.
                    if (anim == 0 && nextTransition != 0) {
                        switch (nextTransition) {
                            case 4097:
                                anim = enter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                                break;
                            case 4099:
                                anim = enter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                                break;
                            case 8194:
                                anim = enter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                                break;
                            default:
                                anim = -1;
                        }
                    }

                    if (anim != 0) {
                        // An "anim" resource is tried as a view Animation first. NotFoundException
                        // propagates, other failures fall through to Animator. A null result sets
                        // isAnim, so Animator is then skipped.
                        boolean isAnimResource = "anim".equals(context.getResources().getResourceTypeName(anim));
                        boolean isAnim = false;
                        if (isAnimResource) {
                            try {
                                Animation loadedAnimation = AnimationUtils.loadAnimation(context, anim);
                                if (loadedAnimation != null) {
                                    return new AnimationHolder(loadedAnimation);
                                }

                                isAnim = true;
                            } catch (Resources.NotFoundException notFound) {
                                throw notFound;
                            } catch (RuntimeException ignored) {
                            }
                        }

                        if (!isAnim) {
                            try {
                                Animator loadedAnimator = AnimatorInflater.loadAnimator(context, anim);
                                if (loadedAnimator != null) {
                                    return new AnimationHolder(loadedAnimator);
                                }
                            } catch (RuntimeException loadFailure) {

                                // For an "anim" resource the Animator failure propagates. Any
                                // other type gets one more try as a view Animation.
                                if (isAnimResource) {
                                    throw loadFailure;
                                }

                                Animation loadedAnimation = AnimationUtils.loadAnimation(context, anim);
                                if (loadedAnimation != null) {
                                    return new AnimationHolder(loadedAnimation);
                                }
                            }
                        }
                    }

                    return null;
                }
            }
        }
    }

    /**
     * Each known type sets its own bit, e.g. "content_provider" on 0x3 gives 0x13. Repeating a
     * type changes nothing, and unknown names leave flags as they are.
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
     * The fragment must be attached to an activity, and that activity must already have its
     * application.
     */
    public static xe getViewModelForFragment(
            Fragment fragment,
            xe.b factory) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }

        if (activity.getApplication() == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }

        return new xe(fragment.getViewModelStore(), factory);
    }

    /**
     * The activity must already have its application, i.e. be past onCreate.
     */
    public static xe getViewModelForActivity(
            FragmentHostActivity fragmentActivity,
            xe.b factory) {
        if (fragmentActivity.getApplication() == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }

        return new xe(fragmentActivity.getViewModelStore(), factory);
    }

    /**
     * With a null converter, the path's points are passed straight to the PointF property.
     */
    public static <T> ObjectAnimator createPointAnimator(T target, Property<T, PointF> property, Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    /**
     * Bytes must come from marshalling a ProductDbDto. The position is reset because unmarshall
     * leaves it at the end of the data.
     */
    public static ProductDbDto unmarshalProductDbDto(byte[] bytes) {
        Parcelable.Creator<ProductDbDto> creator = ProductDbDto.CREATOR;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Revenue is the last entry of the amount list, or 0 when there is none. The purchase event is
     * sent first, then at most one order-type event.
     */
    public static void trackOrderPurchase(OrderInfo order, String currency) {

        if (order == null) return;

        float orderPrice = 0;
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
        if (orderType.equalsIgnoreCase("DELIVERY")) {
            tokenEvent = new AnalyticsEvent("gqv3fi");
        } else if (orderType.equalsIgnoreCase("DINEIN")) {
            tokenEvent = new AnalyticsEvent("4a93oa");
        } else if (orderType.equalsIgnoreCase("PICKUP") && order.getAddress() != null && order.getAddress().addressType.equalsIgnoreCase("PICKUP") && (order.getAddress().pickupType.equalsIgnoreCase("CARHOP") || order.getAddress().pickupType.equalsIgnoreCase("CURBSIDE"))) {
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
     * Only "adjust_" parameters count. Tracker, campaign, adgroup and creative fill the
     * attribution; anything else goes to extras in arrival order. E.g. "adjust_foo=1" adds foo=1.
     * A repeated key keeps its last value.
     */
    public static ActivityPackageBuilder buildAttributionPackage(List<
            UrlQuerySanitizer.ParameterValuePair> parameterValuePairs, ActivityState activityState,
                                                                 SdkConfig nkConfig,
                                                                 DeviceData clConfig,
                                                                 SessionData vcaConfig) {
        if (parameterValuePairs == null) {
            return null;
        }

        Map<String, String> extraParameters = new LinkedHashMap<>();

        AdjustAttribution attribution = new AdjustAttribution();

        for (UrlQuerySanitizer.ParameterValuePair parameterValuePair : parameterValuePairs) {
            String parameter = parameterValuePair.mParameter;
            String value = parameterValuePair.mValue;
            if (parameter == null || value == null) {
                continue;
            }
            if (!parameter.startsWith("adjust_")) {
                continue;
            }
            // Seven is the length of "adjust_".
            String key = parameter.substring(7);

            if (key.length() == 0 || value.length() == 0) {
                continue;
            }

            boolean wasNativeParameter = false;

            if (key.equals("tracker")) {
                attribution.trackerName = value;
                wasNativeParameter = true;
            } else if (key.equals("campaign")) {
                attribution.campaign = value;
                wasNativeParameter = true;
            } else if (key.equals("adgroup")) {
                attribution.adgroup = value;
                wasNativeParameter = true;
            } else if (key.equals("creative")) {
                attribution.creative = value;
                wasNativeParameter = true;
            }

            if (wasNativeParameter) {
                continue;
            }

            extraParameters.put(key, value);
        }

        long creationTime = System.currentTimeMillis();
        // "reftag" is moved out of the extras into its own field.
        String deeplinkString = extraParameters.remove("reftag");
        if (activityState != null) {
            // Changes the caller's state: lastInterval becomes the time since lastActivity,
            // measured with the same timestamp as the package.
            activityState.lastInterval = creationTime - activityState.lastActivity;
        }

        ActivityPackageBuilder sessionPackage =
                new ActivityPackageBuilder(nkConfig, clConfig,
                        activityState, vcaConfig, creationTime);
        sessionPackage.extraParameters = extraParameters;
        sessionPackage.attribution = attribution;
        sessionPackage.reftag = deeplinkString;
        return sessionPackage;
    }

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
     * Any parse failure, malformed JSON included, gives null instead of throwing.
     */
    public static CustomizationRelation parseCustomizationRelation(String customizationRelations) {
        try {
            return new Gson().fromJson(customizationRelations, CustomizationRelation.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Events are dropped when the tracker is not ready; nothing is queued here.
     */
    public static void trackEvent(AnalyticsEvent event) {

        AdjustInstance tracker = getTracker();

        tracker.trackEvent(event);
    }

    /**
     * Synchronized so at most one tracker is ever created.
     */
    public static synchronized AdjustInstance getTracker() {
        if (tracker == null) {
            tracker = Adjust.getDefaultInstance();
        }

        return tracker;
    }

    public static void trackDefaultEvent() {
        ViewUtils.logEvent("19q30v");
    }

    public static ActivityPackage parseReferrer(String rawReferrer,
                                                long clickTime,
                                                ActivityState activityState,
                                                SdkConfig nkConfig,
                                                DeviceData clConfig,
                                                SessionData vcaConfig) {
        if (rawReferrer == null) {
            return null;
        }
        if (rawReferrer.length() == 0) {
            return null;
        }

        // If decoding fails, this literal is parsed in its place. It carries no adjust_
        // parameters, so only an empty attribution comes out.
        String decodedReferrer = "malformed";
        try {
            decodedReferrer = URLDecoder.decode(rawReferrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            final String message = e.getMessage();
            LogProvider.getLogger().error("Referrer decoding failed due to UnsupportedEncodingException. Message: (%s)",
                    message);
        } catch (IllegalArgumentException e) {
            final String message = e.getMessage();
            LogProvider.getLogger().error("Referrer decoding failed due to IllegalArgumentException. Message: (%s)",
                    message);
        } catch (Exception e) {
            final String message = e.getMessage();
            LogProvider.getLogger().error("Referrer decoding failed. Message: (%s)",
                    message);
        }

        LogProvider.getLogger().verbose("Referrer to parse (%s)", decodedReferrer);

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Accept any parameter name, and keep every character of a value except NUL.
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseQuery(decodedReferrer);

        List<UrlQuerySanitizer.ParameterValuePair> parameterList = sanitizer.getParameterList();

        final ActivityPackageBuilder attributionPackage =
                buildAttributionPackage(
                        parameterList,
                        activityState,
                        nkConfig,
                        clConfig,
                        vcaConfig);

        if (attributionPackage == null) {
            return null;
        }

        // Both the decoded and the raw referrer are stored, along with the caller's click time.
        attributionPackage.referrer = decodedReferrer;
        attributionPackage.clickTime = clickTime;
        attributionPackage.rawReferrer = rawReferrer;

        return attributionPackage.buildPackage("reftag");
    }

    /**
     * Returns 0 when either count is zero or a child is null. Without smooth scrolling it gives
     * the Z difference plus one, e.g. 3 and 7 give 5. With it, the pixel extent between the
     * children, capped at the total space.
     */
    public static int computeItemSpan(RecyclerView.v state, LayoutOrientation orientationHelper, View startChild,
                                      View endChild, RecyclerView.l layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1;
            } else {
                int measure = (int) (orientationHelper.getEnd(endChild) - orientationHelper.getStart(startChild));
                int measure2 = Math.min(orientationHelper.getTotalSpace(), measure);
                return measure2;
            }
        }
    }

    public static int computeItemOffset(RecyclerView.v state, LayoutOrientation orientationHelper, View startChild,
                                        View endChild, RecyclerView.l layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            int minPosition = Math.min(layoutManager.Z(startChild), layoutManager.Z(endChild));
            int maxPosition = Math.max(layoutManager.Z(startChild), layoutManager.Z(endChild));
            // Items before the visible range. Reversed, b = 20 and max = 12 give 7; otherwise it
            // is min. Both are clamped at 0.
            int itemsBefore = reverseLayout ? Math.max(0, state.b() - maxPosition - 1) : Math.max(0, minPosition);
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            } else {
                // Average pixels per visible item, e.g. 300 px across 3 items gives 100.
                float scrollbarFraction =
                        (float) Math.abs(orientationHelper.getEnd(endChild) - orientationHelper.getStart(startChild))
                                / (float) (Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1);
                float avgSize = (float) itemsBefore * scrollbarFraction;
                // With 7 items before, 7 × 100 = 700, plus how far the start child sits above the
                // padded start: at -40 with no padding this gives 740.
                return Math.round(avgSize + (orientationHelper.getStartAfterPadding() - orientationHelper.getStart(startChild)));
            }
        }
    }

    /**
     * Without smooth scrolling the size is b itself. With it, the average item size times b, e.g.
     * 300 px over 3 items with b = 20 gives 2000.
     */
    public static int computeItemSize(RecyclerView.v state, LayoutOrientation rawOrientationHelper, View startChild,
                                      View endChild, RecyclerView.l layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            if (!smoothScrollbarEnabled) {
                return state.b();
            } else {
                int extend = (int) (rawOrientationHelper.getEnd(endChild) - rawOrientationHelper.getStart(startChild));
                int positionSpan = Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1;
                float avgSize = (float) extend / (float) positionSpan;
                return (int) (avgSize * (float) state.b());
            }
        }
    }

    /**
     * Bytes must come from marshalling a CustomizationUiDto. The position is reset because
     * unmarshall leaves it at the end.
     */
    public static CustomizationUiDto unmarshalCustomizationUi(byte[] bytes) {
        Parcelable.Creator<CustomizationUiDto> creator = CustomizationUiDto.CREATOR;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * The list is backed by the array, so it has a fixed size: add and remove throw.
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
     * API 29 and up uses the public calls. API 28 always throws. Older levels call the hidden
     * barrier methods through reflection.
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
                // The lookup happens once. If the methods are missing they stay null, and later
                // calls do nothing.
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
                    // Failures inside the barrier call are rethrown; access errors are ignored.
                    throw new RuntimeException(invocationFailure.getCause());
                }
            }
        }
    }

    /**
     * Accepts a Long, any Number (truncated) or a numeric string, e.g. "12.9" gives 12 and "1e3"
     * gives 1000. A missing key or another type gives null.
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
     * Non-string values are converted, e.g. 5 gives "5", and JSONObject.NULL gives "null". A
     * missing key gives null.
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
     * The type token carries the element type that a plain Class can't. Malformed JSON throws
     * JsonSyntaxException.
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
     * Builds the CARD method without asking for a billing address. Tokenization type and gateway
     * ids are copied from methodsData.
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
     * Tries the plain column name, then the backtick-quoted one. Returns -1 if neither exists.
     */
    public static int getColumnIndexQuoted(Cursor c, String columnName) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }

        return c.getColumnIndex("`" + columnName + "`");
    }

    /**
     * Same as above, but a miss on the quoted name throws IllegalArgumentException.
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

    public static Custom parseCustom(String customJson) {
        if (!StringUtils.isNullOrEmpty(customJson))
            return new Gson().fromJson(customJson, Custom.class);
        else return null;
    }

    /**
     * Null, empty or malformed input gives null instead of an exception.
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
     * Refused on the main thread, since it binds a service and reads from it. A missing Play Store
     * package throws NameNotFoundException.
     */
    public static PlayServicesInfo fetchAdvertisingInfo(Context context, long time) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Google Play Services info can't be accessed from the main thread");
        }
        try {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                PlayServicesConnection serviceConnection = new PlayServicesConnection(time);
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                // The service is always unbound, whether reading succeeds or fails. A refused bind
                // ends in IOException.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        AdvertisingIdInterface advertisingIdInterface = new AdvertisingIdInterface(serviceConnection.getBinder());
                        return new PlayServicesInfo(advertisingIdInterface.getAdvertisingId(), advertisingIdInterface.isLimitAdTrackingEnabled(true));
                    } catch (Exception ex) {
                        throw ex;
                    } finally {
                        context.unbindService(serviceConnection);
                    }
                }

                throw new IOException("Google Play connection failed");
            } catch (Exception ex) {
                throw ex;
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reflection lets this run when the IMEI plugin class is absent. Any failure or non-Map result
     * gives null; the cast assumes String keys and values.
     */
    public static Map<String, String> imeiParameters(Context context, Logger3 logger) {

        try {
            Object utilObject = invokeStaticMethod("com.adjust.sdk.imei.Util",
                    "getImeiParameters",
                    new Class[]{Context.class, Logger3.class},
                    context,
                    logger);

            if (utilObject == null) {
                return null;
            }

            if (!Map.class.isInstance(utilObject)) {
                return null;
            }

            return (Map<String, String>) utilObject;
        } catch (Exception e) {
            return null;
        }
    }

    public static List<Item> parseItems(String itemsJson) {
        return new Gson().fromJson(itemsJson,
                new ItemListTypeToken().getType());
    }

    public static List<String> parseStringList(String stringListJson) {
        return new Gson().fromJson(stringListJson,
                new StringListTypeToken().getType());
    }

    /**
     * Same contract as imeiParameters, for the OAID plugin class.
     */
    public static Map<String, String> oaidParameters(Context context, Logger3 logger) {
        try {
            Object utilObject = invokeStaticMethod("com.adjust.sdk.oaid.Util",
                    "getOaidParameters",
                    new Class[]{Context.class, Logger3.class},
                    context,
                    logger);

            if (utilObject == null) {
                return null;
            }

            if (!Map.class.isInstance(utilObject)) {
                return null;
            }

            return (Map<String, String>) utilObject;
        } catch (Exception e) {
            return null;
        }
    }

    public static ProductDbDto parseProduct(String content)
    {
        return new Gson().fromJson(content, ProductDbDto.class);
    }

    public static DaySlots parseDaySlots(String dataString) {
        return new Gson().fromJson(dataString, DaySlots.class);
    }
}

/*
 * parseReferrer decodes a referrer, splits it into parameter pairs with UrlQuerySanitizer and
 * passes them to buildAttributionPackage, which fills an ActivityPackageBuilder and writes
 * lastInterval back into the caller's ActivityState. The three computeItem methods share one guard
 * and the same span arithmetic between two children. The view-model lookups check attachment and
 * build an xe from a view model store. createFragmentAnimation clears the fragment's animation ids
 * as it reads them, so it must be called once per transition. fetchAdvertisingInfo must run off
 * the main thread.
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
 * Copies of library internals that the shrinker merged into EventBus: the attribution SDK's
 * referrer package building and advertising-id lookups, RecyclerView's scrollbar arithmetic,
 * fragment animation loading and view-model lookups. Nothing in the app calls them, and they name
 * library classes that are not public, so this file stays out of the build.
 */
public final class EventBusCopies {

    /**
     * Tries onCreateAnimation, then onCreateAnimator, then a resource id. A container with a
     * LayoutTransition gets no animation at all.
     */
    public static AnimationHolder createFragmentAnimation(Context context, Fragment fragment,
                                                          boolean enter, boolean isPopUp) {
        // The pending transition goes to both create callbacks and, when no id was set, picks a
        // default animator below.
        final int nextTransition = fragment.getNextTransition();
        // Picks one of four ids: pop enter or pop exit when isPopUp, otherwise enter or exit; e.g.
        // isPopUp false and enter true gives getEnterAnim().
        int anim = (isPopUp) ? (enter) ? fragment.getPopEnterAnim() : fragment.getPopExitAnim() : enter ? fragment.getEnterAnim() : fragment.getExitAnim();

        // The animation ids were read above, so clearing them here keeps the next transition from
        // reusing them.
        fragment.setAnimations(0, 0, 0, 0);
        // Drops the visible_removing_fragment_view_tag tag from the container whenever it is set,
        // before any animation is chosen.
        if (fragment.mContainer != null && fragment.mContainer.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.mContainer.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        // A null container does not count as having a LayoutTransition, so the callbacks are still
        // tried.
        if (fragment.mContainer != null && fragment.mContainer.getLayoutTransition() != null) {
            return null;
        } else {
            // The fragment's own Animation wins over its Animator and over any resource; anim is
            // passed even when it is zero.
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
                        // E.g. nextTransition 4099 with enter true gives fragment_fade_enter, and
                        // with enter false fragment_fade_exit.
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
                                // -1 is not zero, so it still reaches the resource lookup below.
                                anim = -1;
                        }
                    }

                    // Zero means no explicit id and no transition, so the method returns null
                    // without touching resources.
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
                                // Reached for resources of other types, and for an "anim" resource
                                // whose Animation load threw a RuntimeException other than
                                // NotFoundException.
                                Animator loadedAnimator = AnimatorInflater.loadAnimator(context, anim);
                                // A null Animator falls through to the final null without trying
                                // an Animation.
                                if (loadedAnimator != null) {
                                    return new AnimationHolder(loadedAnimator);
                                }
                            } catch (RuntimeException loadFailure) {

                                // For an "anim" resource the Animator failure propagates. Any
                                // other type gets one more try as a view Animation.
                                if (isAnimResource) {
                                    throw loadFailure;
                                }

                                // This second Animation load sits outside any try, so an exception
                                // from it leaves the method.
                                Animation loadedAnimation = AnimationUtils.loadAnimation(context, anim);
                                if (loadedAnimation != null) {
                                    return new AnimationHolder(loadedAnimation);
                                }
                            }
                        }
                    }

                    // Also reached when both anim and nextTransition are zero.
                    return null;
                }
            }
        }
    }

    /**
     * The fragment must be attached to an activity, and that activity must already have its
     * application.
     */
    public static xe getViewModelForFragment(
            Fragment fragment,
            xe.b factory) {
        // The activity is only checked; the store used below is the fragment's own, so view models
        // come from the fragment's scope, not the activity's.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }

        if (activity.getApplication() == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }

        // Each call builds a new xe from the store and the given factory.
        return new xe(fragment.getViewModelStore(), factory);
    }

    /**
     * The activity must already have its application, i.e. be past onCreate.
     */
    public static xe getViewModelForActivity(
            FragmentHostActivity fragmentActivity,
            xe.b factory) {
        // Unlike the fragment variant there is no null check here; a null activity throws
        // NullPointerException at getApplication.
        if (fragmentActivity.getApplication() == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }

        return new xe(fragmentActivity.getViewModelStore(), factory);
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
        // A null list gives null, which parseReferrer passes on; an empty list still builds a
        // package with no extras and an empty attribution.
        if (parameterValuePairs == null) {
            return null;
        }

        // A repeated key replaces its value but keeps the position of its first arrival, since
        // LinkedHashMap keeps insertion order.
        Map<String, String> extraParameters = new LinkedHashMap<>();

        AdjustAttribution attribution = new AdjustAttribution();

        for (UrlQuerySanitizer.ParameterValuePair parameterValuePair : parameterValuePairs) {
            String parameter = parameterValuePair.mParameter;
            String value = parameterValuePair.mValue;
            // Pairs missing a name or a value are skipped entirely.
            if (parameter == null || value == null) {
                continue;
            }
            if (!parameter.startsWith("adjust_")) {
                continue;
            }
            // Seven is the length of "adjust_".
            String key = parameter.substring(7);

            // E.g. a bare "adjust_" or "adjust_tracker=" with an empty value is dropped.
            if (key.length() == 0 || value.length() == 0) {
                continue;
            }

            boolean wasNativeParameter = false;

            // Matching is exact and case-sensitive, so "adjust_Tracker" lands in the extras.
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

        // The builder gets the three configs as passed and the activity state, which may be null.
        ActivityPackageBuilder sessionPackage =
                new ActivityPackageBuilder(nkConfig, clConfig,
                        activityState, vcaConfig, creationTime);
        sessionPackage.extraParameters = extraParameters;
        sessionPackage.attribution = attribution;
        // Null when no adjust_reftag parameter arrived.
        sessionPackage.reftag = deeplinkString;
        return sessionPackage;
    }

    public static ActivityPackage parseReferrer(String rawReferrer,
                                                long clickTime,
                                                ActivityState activityState,
                                                SdkConfig nkConfig,
                                                DeviceData clConfig,
                                                SessionData vcaConfig) {
        // A null or empty referrer gives null without logging.
        if (rawReferrer == null) {
            return null;
        }
        if (rawReferrer.length() == 0) {
            return null;
        }

        // If decoding fails, this literal is parsed in its place. It carries no adjust_
        // parameters, so only an empty attribution comes out.
        String decodedReferrer = "malformed";
        // URLDecoder turns %XX escapes into UTF-8 bytes and '+' into a space, e.g.
        // "adjust_tracker%3Dabc" becomes "adjust_tracker=abc"; an incomplete escape throws
        // IllegalArgumentException.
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

        // Logs the text actually parsed: the decoded referrer, or the literal after a failure.
        LogProvider.getLogger().verbose("Referrer to parse (%s)", decodedReferrer);

        // A fresh sanitizer per call, so no parameters carry over between referrers.
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Accept any parameter name, and keep every character of a value except NUL.
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.setAllowUnregisteredParamaters(true);
        // Splits on '&' and '=', e.g. "adjust_tracker=abc&utm=x" yields two pairs, of which only
        // the first is used by buildAttributionPackage.
        sanitizer.parseQuery(decodedReferrer);

        List<UrlQuerySanitizer.ParameterValuePair> parameterList = sanitizer.getParameterList();

        final ActivityPackageBuilder attributionPackage =
                buildAttributionPackage(
                        parameterList,
                        activityState,
                        nkConfig,
                        clConfig,
                        vcaConfig);

        // buildAttributionPackage returns null only for a null list, so a referrer without adjust_
        // parameters still gives a package.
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
        // Zero from K() or b(), or a null child, ends the computation with 0.
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1;
            } else {
                // E.g. a start of 100 and an end of 400 give 300, which a getTotalSpace() of 250
                // caps to 250.
                int measure = (int) (orientationHelper.getEnd(endChild) - orientationHelper.getStart(startChild));
                int measure2 = Math.min(orientationHelper.getTotalSpace(), measure);
                return measure2;
            }
        }
    }

    public static int computeItemOffset(RecyclerView.v state, LayoutOrientation orientationHelper, View startChild,
                                        View endChild, RecyclerView.l layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        // Same guard as computeItemSpan.
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            // Ordering the two Z values lets the children arrive in either order.
            int minPosition = Math.min(layoutManager.Z(startChild), layoutManager.Z(endChild));
            int maxPosition = Math.max(layoutManager.Z(startChild), layoutManager.Z(endChild));
            // Items before the visible range. Reversed, b = 20 and max = 12 give 7; otherwise it
            // is min. Both are clamped at 0.
            int itemsBefore = reverseLayout ? Math.max(0, state.b() - maxPosition - 1) : Math.max(0, minPosition);
            // Without smooth scrolling the offset is a count of items, not pixels.
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            } else {
                // Average pixels per visible item, e.g. 300 px across 3 items gives 100.
                float scrollbarFraction =
                        (float) Math.abs(orientationHelper.getEnd(endChild) - orientationHelper.getStart(startChild))
                                / (float) (Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1);
                // Despite its name this is the pixel length of itemsBefore items, not a size.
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
        // Same guard as computeItemSpan, so all three return 0 together.
        if (layoutManager.K() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            if (!smoothScrollbarEnabled) {
                return state.b();
            } else {
                // E.g. a start of 0 and an end of 300 with Z values 4 and 6 give extend 300 and
                // positionSpan 3.
                int extend = (int) (rawOrientationHelper.getEnd(endChild) - rawOrientationHelper.getStart(startChild));
                int positionSpan = Math.abs(layoutManager.Z(startChild) - layoutManager.Z(endChild)) + 1;
                float avgSize = (float) extend / (float) positionSpan;
                // The cast to int drops the fraction, so 99.5 × 3 gives 298.
                return (int) (avgSize * (float) state.b());
            }
        }
    }

    /**
     * Refused on the main thread, since it binds a service and reads from it. A missing Play Store
     * package throws NameNotFoundException.
     */
    public static PlayServicesInfo fetchAdvertisingInfo(Context context, long time) throws Exception {
        // A thread without a looper gets null here, which differs from the main looper, so it
        // passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Google Play Services info can't be accessed from the main thread");
        }
        try {
            try {
                // Only the package's existence matters; the returned info is not used.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                // time goes only to the connection.
                PlayServicesConnection serviceConnection = new PlayServicesConnection(time);
                // The action and package name pick the advertising-id service of Google Play
                // services.
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                // The service is always unbound, whether reading succeeds or fails. A refused bind
                // ends in IOException.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // getBinder is read only after bindService has returned true.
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

        // The class, method name, parameter types and both arguments are all passed to
        // invokeStaticMethod.
        try {
            Object utilObject = invokeStaticMethod("com.adjust.sdk.imei.Util",
                    "getImeiParameters",
                    new Class[]{Context.class, Logger3.class},
                    context,
                    logger);

            // A null result gives null, just like a failure.
            if (utilObject == null) {
                return null;
            }

            if (!Map.class.isInstance(utilObject)) {
                return null;
            }

            return (Map<String, String>) utilObject;
        } catch (Exception e) {
            // Exceptions from the lookup and from the reflected method itself all end here as
            // null.
            return null;
        }
    }

    /**
     * Same contract as imeiParameters, for the OAID plugin class.
     */
    public static Map<String, String> oaidParameters(Context context, Logger3 logger) {
        // Looks up getOaidParameters with the same two parameter types, Context and Logger3.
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
}

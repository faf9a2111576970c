/*
 * Gathers static helpers that the app's screens call for amounts, store-closing notices, promotion
 * time slots, country lookup, address text, text styling, image loading and small animations. They
 * keep no state of their own and read shared state from the AppPreferences and AppSession
 * singletons and from the config held by DataManager. The slot helpers form a chain:
 * mapSlotsByDayNumber keys a week of slots by day number 1 to 7, getDayNumber turns today's name
 * into a key, and findNextAvailableDaySlot uses findAvailableDaySlot to search today before
 * walking the rest of the week. The country helpers also chain: findCountryByLocation resolves
 * each configured country through findCountryByName, turns its fence into points with
 * getGeoFenceLatLngs and tests the location against them. getStoreMessageSpan compares the
 * remaining time with a configured threshold before handing the message to buildThresholdSpan for
 * styling.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountryConstants;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.geocoder.AddressComponent;
import com.sydevan.me.data.model.geocoder.Result;
import com.sydevan.me.data.model.promotions.Day;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.sydevan.me.data.model.promotions.PromotionDaySlotModel;
import com.sydevan.me.data.model.storeclose.Message;
import com.sydevan.me.data.model.storeclose.StoreMessage;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ph.egypt.R;
import com.torlevex.countrymanager.model.CountriesData;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Has only static methods and no fields, so anything two calls share comes from the preference,
 * session and config singletons rather than from this class.
 */
public class AppHelper {

    /**
     * Scans the checkout amounts in order and returns the first one whose type matches
     * case-insensitively, as text. A null list or no match gives the literal "0.0" rather than
     * null, so callers can always display the result.
     */
    public static String getCheckoutAmountText(List<Amount> amounts, String type){
        if (amounts != null) {
            for (int a = 0; a < amounts.size(); a++) {
                if (amounts.get(a).getType().equalsIgnoreCase(type)) {
                    // Appending the amount to a builder seeded with an empty string converts
                    // whatever numeric value getAmount returns into its default text form.
                    return ViewUtils.builderOf("").append(amounts.get(a).getAmount())
                            .toString();
                }
            }
        }
        return "0.0";
    }
    /**
     * Same first-match lookup as getCheckoutAmountText, but over the other Amount model, with the
     * same "0.0" fallback for a null list or a missing type.
     */
    public static String getAmountText(List<com.sydevan.me.data.model.Amount> amounts,String type){
        if (amounts != null) {
            for (int a = 0; a < amounts.size(); a++) {
                if (amounts.get(a).getType().equalsIgnoreCase(type)) {
                    return ViewUtils.builderOf("").append(amounts.get(a).getAmount()).toString();
                }
            }
        }
        return "0.0";
    }

    /**
     * Produces a styled message only when the remaining time is known and at or below the store's
     * threshold, otherwise null. -1 marks an unknown time, which is what toLocalTimeMillis returns
     * on failure. Example: remaining 300000 with a threshold of "600000" builds the span, while
     * remaining 900000 returns null.
     */
    public static SpannableString getStoreMessageSpan(long storeRemaining, StoreMessage storeData) {
        SpannableString spannableString = null;
        try {
            // The threshold string is parsed as a long and compared directly with the remaining
            // value, so both must be in the same unit. A bad number, null store data or any
            // failure inside buildThresholdSpan lands in the catch and leaves the result null.
            if (storeRemaining != -1 && storeRemaining <= Long.parseLong(storeData.getThresholdTime()))
                spannableString = buildThresholdSpan(storeData.getMessage(), storeRemaining);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * Plain-text counterpart of getStoreMessageSpan that always uses the English message. It
     * returns an empty string, not null, when the time is unknown, above the threshold, or when
     * parsing fails.
     */
    public static String getThresholdMessageText(long cartRemaining, StoreMessage thresHoldMessage) {
        try {
            String thresHoldTime = null;
            if (cartRemaining != -1 && cartRemaining <= Long.parseLong(thresHoldMessage.getThresholdTime())) {
                Message message = thresHoldMessage.getMessage();
                // Minutes are rounded down, and zero is lifted to one so the text never reads zero
                // minutes. Example: 59999 ms gives 0 and then 1, while 150000 ms gives 2.
                long diffInMinutesTemp = TimeUnit.MILLISECONDS.toMinutes(cartRemaining);
                long diffInMinutes = diffInMinutesTemp == 0 ? 1 : diffInMinutesTemp;
                // replace substitutes every occurrence of the placeholder, not just the first.
                thresHoldTime = message.getEn().replace("${thresholdTime}", "" + diffInMinutes);
                return thresHoldTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Keeps only the clock part of the API timestamp and asks DateTimeUtils how many milliseconds
     * remain until that clock time in the saved store time zone. Neither formatter sets a zone,
     * and the 'Z' is matched as a literal, so a value ending in T21:30:00Z simply yields
     * "21:30:00". Any failure returns -1, the marker the threshold helpers check for.
     */
    public static long toLocalTimeMillis(String apiTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = sdf1.parse(apiTime);
            String time = sdf2.format(date);

            return DateTimeUtils.getRemainingMillis(time, AppPreferences.getInstance().getTimeZone());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the first amount typed TOTAL (case-insensitive) as a float, or 0.0f for a null list
     * or when no TOTAL entry exists.
     */
    public static float getTotalAmount(List<com.sydevan.me.data.model.Amount> amounts) {
        if (amounts != null) {
            for (int a = 0; a < amounts.size(); a++) {
                if (amounts.get(a).getType().equalsIgnoreCase("TOTAL"))
                    return amounts.get(a).getAmount();
            }
        }
        return 0.0f;
    }

    /**
     * Decides whether data fetched at saveStoreLastFetchTime has gone stale past a daily cutoff
     * hour in UTC. Now must be later than the fetch, and the current hour must have reached the
     * cutoff. A later day always counts as stale. On the same day, a fetch made between 01:00 and
     * the cutoff counts only after the grace minutes have passed. Example with cutoff 4 and grace
     * 30: a fetch at 02:10 is stale at 04:45, since 45 is over 30, but not at 04:20. A fetch at
     * 05:00 is never stale the same day.
     */
    public static boolean isPastCutoffTime(long saveStoreLastFetchTime, int mCutoffTimeInHours, int mGraceMin) {
        Calendar mLastFetchCal = Calendar.getInstance();
        mLastFetchCal.setTimeInMillis(saveStoreLastFetchTime);
        // Setting the zone after the millis keeps the same instant and recomputes the calendar
        // fields in UTC, so every hour and day compared below is a UTC value.
        mLastFetchCal.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar mCurrentCal = Calendar.getInstance();
        mCurrentCal.setTimeZone(TimeZone.getTimeZone("UTC"));

        // compareTo orders by instant, so a fetch time in the future makes this false and the data
        // counts as fresh.
        if (((mCurrentCal.compareTo(mLastFetchCal)) > 0) && (mCurrentCal.get(Calendar.HOUR_OF_DAY) >= mCutoffTimeInHours)) {

            // Compares year and day-of-year, so month and year boundaries count as a later day.
            if (mCurrentCal.get(Calendar.YEAR) != mLastFetchCal.get(Calendar.YEAR)
                    || mCurrentCal.get(Calendar.DAY_OF_YEAR) > mLastFetchCal.get(Calendar.DAY_OF_YEAR)) {
                return true;
            } else if (mCurrentCal.get(Calendar.DAY_OF_YEAR) == mLastFetchCal.get(Calendar.DAY_OF_YEAR)) {
                // The lower bound excludes hour 0, which is handled separately below. A fetch at
                // or after the cutoff hour on the same day falls through both branches and yields
                // false.
                if (mLastFetchCal.get(Calendar.HOUR_OF_DAY)>0 && mLastFetchCal.get(Calendar.HOUR_OF_DAY) < mCutoffTimeInHours) {
                    // Counts minutes elapsed since the cutoff hour began. Example: cutoff 4 at
                    // 05:10 gives (5 - 4) * 60 + 10 = 70.
                    if ((mCurrentCal.get(Calendar.HOUR_OF_DAY) - mCutoffTimeInHours) * 60 + mCurrentCal.get(Calendar.MINUTE) > mGraceMin) {
                        return true;
                    }

                } else if (mLastFetchCal.get(Calendar.HOUR_OF_DAY)==0) {
                    // A fetch during the midnight hour is stale as soon as the cutoff is reached,
                    // with no grace period.
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * Loads the URL with caching and no placeholder or error image. The URL doubles as the
     * transform key, so equal URLs share cached transforms.
     */
    public static void loadImage(AppCompatImageView imageView, String imageUrl) {
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = imageUrl;
        request.transformKey = imageUrl;
        request.useCache = true;
        request.load(imageView);
    }
    /**
     * Like loadImage, but shows placeholder_bg both while loading and on error. The drawable is
     * obtained through the ThemeColors instance for the application context.
     */
    public static void loadImageWithPlaceholder(AppCompatImageView imageView, String imageUrl) {
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = imageUrl;
        request.transformKey = imageUrl;
        ThemeColors.ColorBuilder scope = ThemeColors.Companion;
        request.errorDrawable = scope.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.placeholder = scope.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(imageView);
    }

    /**
     * Same as loadImageWithPlaceholder, except both the placeholder and the error image use a
     * fixed numeric drawable id instead of a named resource.
     */
    public static void loadImageWithDefaultPlaceholder(AppCompatImageView imageView, String imageUrl) {
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = imageUrl;
        request.transformKey = imageUrl;
        ThemeColors.ColorBuilder scope = ThemeColors.Companion;
        request.errorDrawable = scope.getInstance(App.appContext).getDrawable(2131231320);
        request.placeholder = scope.getInstance(App.appContext).getDrawable(2131231320);
        request.useCache = true;
        request.load(imageView);
    }
    /**
     * Tries today first: a slot running right now, then a slot that starts later today. Only if
     * both fail does it look ahead. Today's name comes from the store time zone. The result is
     * null only when the map has no keys at all.
     */
    public static PromotionDaySlotModel findNextAvailableDaySlot(HashMap<Integer, List<Day>> fullSlot, boolean isEnglish) {
        PromotionDaySlotModel promotionDaySlotModel = null;
        String todayDate = DateTimeUtils.getCurrentDayName(AppPreferences.getInstance().getTimeZone());
        int todayKey = getDayNumber(todayDate);
        String dayDate = "";
        if (fullSlot.containsKey(todayKey)) {
            // Recomputes the same key as todayKey, so this is today's slot list.
            List<Day> todaySlot = fullSlot.get(getDayNumber(todayDate));
            promotionDaySlotModel = findAvailableDaySlot(todaySlot, false);

            // The order matters: a slot in progress wins over a later one, and only the later-slot
            // search sets the start time in the result.
            if (promotionDaySlotModel == null)
                promotionDaySlotModel = findAvailableDaySlot(todaySlot, true);
        }

        // Nothing left today: report the next day of the week that has slots
        if (promotionDaySlotModel == null) {
            int checkKey = getDayNumber(todayDate);
            // Walks forward up to seven days, wrapping Sunday (7) back to Monday (1), so today
            // itself is the last key checked. Example: today SAT (6) with keys {2} checks 7, 1,
            // then 2 and reports TUESDAY. If only today's key exists but its slots are all over,
            // the seventh step lands on today and names it.
            for (int i = 0; i < 7; i++) {
                if (checkKey == 7) {
                    checkKey = 1;
                } else {
                    checkKey += 1;
                }
                // containsKey only asks whether a list was stored for that day. An empty list
                // still counts as a day with slots.
                if (fullSlot.containsKey(checkKey)) {
                    switch (checkKey) {
                        case 1:
                            dayDate = isEnglish ? "MONDAY" : "الاثنين";
                            break;
                        case 2:
                            dayDate = isEnglish ? "TUESDAY" : "الثلاثاء";
                            break;
                        case 3:
                            dayDate = isEnglish ? "WEDNESDAY" : "الأربعاء";
                            break;
                        case 4:
                            dayDate = isEnglish ? "THURSDAY" : "الخميس";
                            break;
                        case 5:
                            dayDate = isEnglish ? "FRIDAY" : "الجمعة";
                            break;
                        case 6:
                            dayDate = isEnglish ? "SATURDAY" : "السبت";
                            break;
                        case 7:
                            dayDate = isEnglish ? "SUNDAY" : "الأحد";
                            break;
                    }
                    // The flags are false and true, the reverse of the pair findAvailableDaySlot
                    // builds, with the day name (English or Arabic per isEnglish) as the text.
                    promotionDaySlotModel = new PromotionDaySlotModel(false, true, dayDate);
                    break;
                }
            }
        }

        return promotionDaySlotModel;
    }

    /**
     * Grows the view to 1.5 times its size over 200 ms, then shrinks it back to 1 over another 200
     * ms, 400 ms in total. Each animator is given only an end value, so it starts from the view's
     * current scale.
     */
    public static void pulseView(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f);

        ObjectAnimator scaleXReverse = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleYReverse = ObjectAnimator.ofFloat(view, "scaleY", 1f);

        AnimatorSet scaleReverse = new AnimatorSet();
        scaleReverse.playTogether(scaleXReverse, scaleYReverse);
        scaleReverse.setDuration(200);
        scaleReverse.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(scaleX, scaleY);
        scaleUp.setDuration(200);
        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chaining the shrink from the end callback makes the two halves run in sequence.
                // Android also calls onAnimationEnd after a cancel, so a cancelled grow still
                // shrinks back.
                scaleReverse.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleUp.start();

    }

    /**
     * Applies the extra-bold font to the first occurrence of boldStr. Example: "Save 20%" with
     * "20%" spans indices 5 to 8. If boldStr is absent, indexOf gives -1, setSpan throws, and the
     * exception is swallowed, so the text comes back with no styling.
     */
    public static SpannableString makeBoldSpan(String originalStr, String boldStr) {
        SpannableString spannableString = new SpannableString(originalStr);
        try {
            Typeface typeface = FontUtils.getFont(App.appContext, R.font.nunito_extra_bold);
            CustomTypefaceSpan normalSpan = new CustomTypefaceSpan("", typeface);
            // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the span take the bold font
            // too.
            spannableString.setSpan(normalSpan, originalStr.indexOf(boldStr), originalStr.indexOf(boldStr) + boldStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        } catch (Exception ex) {

        }
        return spannableString;
    }

    /**
     * Colours the first occurrence of subtext and sets it in the given font. The SPANNABLE buffer
     * type makes getText() return a Spannable that can be cast and styled in place. A missing
     * subtext leaves the full text unstyled, and any failure falls back to plain text.
     */
    public static void setHighlightedText(AppCompatTextView tv, String fulltext, String subtext, int color, int fontId) {
        try {
            tv.setText(fulltext, TextView.BufferType.SPANNABLE);
            Spannable sb = (Spannable) tv.getText();
            int start = fulltext.indexOf(subtext);
            if (start >= 0) {
                sb.setSpan(new ForegroundColorSpan(color), start, start + subtext.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Typeface typeface = FontUtils.getFont(App.appContext, fontId);
                CustomTypefaceSpan normalSpan = new CustomTypefaceSpan("", typeface);
                sb.setSpan(normalSpan, start, start + subtext.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception exception) {
            tv.setText(fulltext);
        }
    }

    /**
     * Colour-only variant of setHighlightedText, styling the first occurrence of title within
     * mSavedAddressType, with the same plain-text fallback on failure.
     */
    public static void setColorHighlightedText(AppCompatTextView saveAddTextView, String mSavedAddressType, String title, int deliveryColor) {
        try {
            saveAddTextView.setText(mSavedAddressType, TextView.BufferType.SPANNABLE);
            Spannable sb = (Spannable) saveAddTextView.getText();
            int start = mSavedAddressType.indexOf(title);
            if (start >= 0) {
                sb.setSpan(new ForegroundColorSpan(deliveryColor), start, start + title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception exception) {
            saveAddTextView.setText(mSavedAddressType);
        }
    }


    /**
     * Shows a snackbar that stays until its retry action is tapped, with the stock layout replaced
     * by a custom view. It returns null without tracking anything when context or layout is null.
     * Otherwise it logs the message and type to analytics before building the view, and returns
     * the snackbar so the caller can dismiss it. callback must be non-null by the time retry is
     * tapped.
     */
    public static Snackbar showCustomizeSnackbar(Context context, ConstraintLayout parentLayout, String snackMsg, String snackType, LocationResultListener callback) {
        if (context == null || parentLayout == null) {
            return null;
        }
        AnalyticsTracker.trackToastMessage(snackType, snackMsg, AppPreferences.getInstance().getLanguage());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Snackbar snackbar = Snackbar.make(parentLayout, snackMsg, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Zero padding lets the custom view fill the snackbar edge to edge.
        layout.setPadding(0, 0, 0, 0);
        TextView textView = layout.findViewById(R.id.snackbar_text);
        // INVISIBLE keeps the stock text in the layout but undrawn, so the message the user sees
        // is the one set on tv_snackbar_msg.
        textView.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so its layout params come from the MATCH_PARENT
        // by WRAP_CONTENT params passed to addView below.
        View snackView = mInflater.inflate(R.layout.view_customize_snackbar, null);
        TextView retry = snackView.findViewById(R.id.tv_retry);
        TextView cancel = snackView.findViewById(R.id.tv_cancel);
        // The cancel button is hidden, so the only action is retry, which calls the callback and
        // then dismisses the snackbar.
        cancel.setVisibility(View.GONE);
        AppCompatTextView tvMsg = snackView.findViewById(R.id.tv_snackbar_msg);
        tvMsg.setText(snackMsg);
        cancel.setOnClickListener(v -> {
            snackbar.dismiss();
        });
        retry.setOnClickListener(v -> {
            callback.isEnterManually();
            snackbar.dismiss();
        });
        layout.addView(snackView, params);
        snackbar.show();
        return snackbar;
    }

    /**
     * Picks the Arabic or English message from the language preference and fills the placeholder
     * with the remaining minutes. It then colours and bolds the text from the first occurrence of
     * that number up to a comma. English example: "Closing in 5 minutes, order now" with 5 minutes
     * spans indices 11 to 20, which is "5 minutes". When called through getStoreMessageSpan, any
     * exception here is caught there.
     */
    public static SpannableString buildThresholdSpan(Message messageObj, long storeRemaining) {
        ThemeColors.ColorBuilder scope = ThemeColors.Companion;
        String thresHoldMessage = null;
        SpannableString spannableString = null;

        long diffInMinutesTemp = TimeUnit.MILLISECONDS.toMinutes(storeRemaining);
        // Same rounding as getThresholdMessageText: whole minutes, with zero shown as one.
        long diffInMinutes = diffInMinutesTemp == 0 ? 1 : diffInMinutesTemp;
        boolean isArabic = AppPreferences.getInstance().isArabic();
        thresHoldMessage = isArabic ? messageObj.getAr() : messageObj.getEn();
        thresHoldMessage = thresHoldMessage.replace("${thresholdTime}", "" + diffInMinutes);

        // An empty message after substitution returns null instead of an empty span.
        if (!StringUtils.isEmpty(thresHoldMessage)) {
            spannableString = new SpannableString(thresHoldMessage);
            Typeface typeface = FontUtils.getFont(App.appContext, R.font.nunito_bold);
            CustomTypefaceSpan normalSpan = new CustomTypefaceSpan("", typeface);
            // In English the highlight runs from the first occurrence of the minute number up to
            // the first Latin comma, or to the end when the message has no comma.
            int end = thresHoldMessage.indexOf(",");
            if (isArabic) {
                // Highlight from the minutes up to the first Latin or Arabic comma, or to the end
                if (thresHoldMessage.contains(",")) {
                    end = thresHoldMessage.indexOf(",");
                } else if (thresHoldMessage.contains("\u060c")) {
                    end = thresHoldMessage.indexOf("\u060c");
                } else
                    end = thresHoldMessage.length();

                spannableString.setSpan(new ForegroundColorSpan(
                        scope.getInstance(App.appContext).getColor(R.color.c_f7b500)), thresHoldMessage.indexOf("" + diffInMinutes), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(normalSpan, thresHoldMessage.indexOf("" + diffInMinutes), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // indexOf returned -1 because no comma exists, so the highlight runs to the end of
                // the text.
                if (end < 0) {
                    end = thresHoldMessage.length();
                }
                // This finds the first occurrence of the digits anywhere in the message, which is
                // where the highlight starts. If the digits are absent, the English text is
                // returned unstyled.
                int start = thresHoldMessage.indexOf("" + diffInMinutes);
                if (start >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(
                            scope.getInstance(App.appContext).getColor(R.color.c_f7b500)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(normalSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return spannableString;
    }

    /**
     * Returns true when any non-null config entry's country name equals countryName, ignoring
     * case. If the config or its country list cannot be read, the exception is swallowed and the
     * result is false.
     */
    public static boolean isCountrySupported(String countryName) {
        try {
            List<CountrySpecificValidation> countries = DataManager.getInstance().configRepository.getConfig().configData.getCountrySpecificValidation();
            for (int i = 0; i < countries.size(); i++) {
                CountrySpecificValidation mValidationObj = countries.get(i);
                if (mValidationObj != null) {
                    if (mValidationObj.getCountry().equalsIgnoreCase(countryName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns true as soon as one non-empty type is street_address or route. neighborhood also
     * counts, but only when the country path is KWT or BHR. Example: ["political", "route"] gives
     * true, while ["neighborhood"] under any other path gives false.
     */
    public static boolean hasStreetLevelType(List<String> types) {
        Iterator<String> it = types.iterator();
        while (it.hasNext()) {
            String type = it.next();
            if (!StringUtils.isEmpty(type) && (type.equalsIgnoreCase("street_address")
                    || (("KWT".equals(AppPreferences.getInstance().getCountryPath()) || "BHR".equals(AppPreferences.getInstance().getCountryPath())) && type.equalsIgnoreCase("neighborhood")
            ) || type.equalsIgnoreCase("route"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first configured country whose fence contains the point, or null. Each entry is
     * re-resolved by name through findCountryByName, so entries that share a name all use the
     * first entry's fence. Entries whose fence yields no points are skipped.
     */
    public static CountrySpecificValidation findCountryByLocation(LatLng latLng) {
        if (DataManager.getInstance().configRepository.getConfig() != null) {
            List<CountrySpecificValidation> countries = DataManager.getInstance().configRepository.getConfig().configData.getCountrySpecificValidation();
            if (countries != null) {
                for (int i = 0; i < countries.size(); i++) {
                    CountrySpecificValidation mValidationObj = findCountryByName(countries.get(i).getCountry());
                    List<LatLng> geoFence = getGeoFenceLatLngs(mValidationObj);
                    if (geoFence.size() > 0) {
                        if (mValidationObj != null) {
                            // The point is tested against the polygon built from the fence
                            // coordinates in list order, with the final argument passed as true.
                            if (PolygonUtils.containsLocation(latLng.latitude, latLng.longitude, geoFence, true)) {

                                return mValidationObj;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first config entry whose short country name matches case-insensitively. It
     * returns null when the config, its country list or a match is missing.
     */
    public static CountrySpecificValidation findCountryByShortName(String shortName) {
        if (DataManager.getInstance().configRepository.getConfig() != null) {
            List<CountrySpecificValidation> countries = DataManager.getInstance().configRepository.getConfig().configData.getCountrySpecificValidation();
            if (countries != null) {
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getShortCountryName().equalsIgnoreCase(shortName)) {
                        return countries.get(i);
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns a model for the first slot in list order that passes the chosen test, or null. With
     * showRemainingSlots false, a slot passes when the current store time lies between its from
     * and to times. With true, the check below compares against the slot's start time and the
     * model carries that start time. A null list returns null.
     */
    public static PromotionDaySlotModel findAvailableDaySlot(List<Day> todaySlot, boolean showRemainingSlots) {

        if (todaySlot != null) {
            for (int i = 0; i < todaySlot.size(); i++) {
                boolean isTimeAcceptable = false;
                String startTime = todaySlot.get(i).getFrom();
                if (showRemainingSlots) {
                    // A slot counts when its start time is still ahead of the current store time
                    String storeTimeZone = AppPreferences.getInstance().getTimeZone();
                    try {
                        Date dateTime = Calendar.getInstance().getTime();
                        // Root-locale symbols keep month abbreviations independent of the device
                        // language, so the formatted text uses the same symbols as the pattern it
                        // is later parsed with.
                        SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yyyy HH:mm", DateFormatSymbols.getInstance(Locale.ROOT));
                        // Formatting falls back to Asia/Dubai when no store zone is saved, while
                        // getCurrentDate on the next lines is passed the saved value as is, even
                        // if it is empty.
                        dt.setTimeZone(TimeZone.getTimeZone(StringUtils.isEmpty(storeTimeZone) ? "Asia/Dubai" : storeTimeZone));
                        String currentTime = dt.format(dateTime);
                        String date = DateTimeUtils.getCurrentDate(storeTimeZone);
                        Calendar calendar1 = Calendar.getInstance();
                        // calendar1 is parsed from the formatted current date-time with the start
                        // time appended, and calendar2 from the store date plus the start time.
                        // The slot passes when calendar1 is the earlier of the two. Any parse
                        // failure marks the slot as not acceptable rather than stopping the scan.
                        Date parsedDate = DateTimeUtils.parseDate(currentTime + " " + startTime, "dd-MMM-yyyy HH:mm");
                        calendar1.setTime(parsedDate);
                        Calendar calendar2 = Calendar.getInstance();
                        Date parsedDate2 = DateTimeUtils.parseDate(date + " " + startTime, "dd-MMM-yyyy HH:mm");
                        calendar2.setTime(parsedDate2);
                        isTimeAcceptable = calendar1.getTimeInMillis() < calendar2.getTimeInMillis();
                    } catch (Exception e) {
                        isTimeAcceptable = false;
                    }
                } else
                    isTimeAcceptable = DateTimeUtils.isWithinTimeRange(startTime
                            , todaySlot.get(i).getTo(), AppPreferences.getInstance().getTimeZone());

                if (isTimeAcceptable) {
                    // The first flag is always true here and the second false. The text is the
                    // slot's start time only when searching for remaining slots, and empty when a
                    // slot is running now.
                    return new PromotionDaySlotModel(isTimeAcceptable, false, showRemainingSlots ? todaySlot.get(i).getFrom() : "");
                }
            }
        }
        return null;
    }

    /**
     * True when the number begins with any country's default code, checked with plain startsWith.
     * Example: with codes "+20" and "+965", a number starting "+20" matches the first.
     */
    public static boolean hasCountryMatchingCode(List<CountrySpecificValidation> countries, String contactNumber) {
        for (int i = 0; i < countries.size(); i++) {
            if (contactNumber.startsWith(countries.get(i).getDefaultCCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the JSON into CustomizationDetailData and returns null on any parse error. Gson also
     * returns null for null or empty input.
     */
    public static CustomizationDetailData parseCustomizationDetail(String customizeDetailObj) {
        CustomizationDetailData pDetailLiveData = null;
        try {
            Gson gson = new Gson();
            pDetailLiveData = gson.fromJson(customizeDetailObj, CustomizationDetailData.class);
        } catch (Exception e) {

        }
        return pDetailLiveData;
    }

    /**
     * Re-reads and re-parses the JSON stored under the COUNTRY_CONSTENT key on every call. A
     * missing key gives a null string, which Gson turns into null, and malformed JSON is caught
     * and also yields null.
     */
    public static CountryConstants getCountryConstants() {
        AppPreferences preferences = AppPreferences.getInstance();
        CountryConstants countryConstants = null;
        try {
            countryConstants = new Gson().fromJson(preferences.prefs.getString("COUNTRY_CONSTENT", null), CountryConstants.class);
        } catch (JsonSyntaxException e) {

        }
        return countryConstants;
    }

    /**
     * Joins the base, a fixed file prefix and the lower-cased key. Example: base B with key "EG"
     * gives B + "/icon_countryflag_eg.png".
     */
    public static String buildCountryFlagUrl(String assetBaseUrl, String countryKey) {
        return assetBaseUrl + "/icon_countryflag_" + countryKey.toLowerCase() + ".png";
    }

    /**
     * Flattens the sub types of every config, in config order, into one new list. Disabled configs
     * and disabled sub types are included. The result is empty, never null, when nothing is
     * stored.
     */
    public static ArrayList<AddressSubType> getAddressSubTypes() {
        List<AddressTypeConfig> addressTypes = AppPreferences.getInstance().getAddressTypeConfigs();
        ArrayList<AddressSubType> subTypes = new ArrayList<>();
        if (addressTypes != null && addressTypes.size() > 0) {
            for (int i = 0; i < addressTypes.size(); i++) {
                if (addressTypes.get(i).getSubType() != null && addressTypes.get(i).getSubType().size() > 0) {
                    subTypes.addAll(addressTypes.get(i).getSubType());
                }
            }
        }
        return subTypes;
    }

    /**
     * Builds a short address from the components of a geocoder result. Components count when their
     * type is street_address, route, sublocality or locality, or neighborhood for KWT/BHR. Names
     * written in the other language's script are skipped. Neighborhood names are moved to the
     * front, and everything else keeps result order. Example under KWT: route "A St", neighborhood
     * "B", locality "C" become "B, A St, C".
     */
    public static CharSequence formatAddress(Result result) {
        if (result == null) return "";

        boolean isStreetTypeAdded;
        boolean isStreetTypeExist;

        StringBuilder addressStr = new StringBuilder();
        List<AddressComponent> addressComponentList = result.getAddressComponents();
        for (AddressComponent component : addressComponentList) {
            isStreetTypeExist = false;
            Iterator<String> it = component.getTypes().iterator();
            while (it.hasNext()) {
                String type = it.next();
                if (!StringUtils.isEmpty(type) && (type.equalsIgnoreCase("street_address")
                        || (("KWT".equals(AppPreferences.getInstance().getCountryPath()) || "BHR".equals(AppPreferences.getInstance().getCountryPath())) && type.equalsIgnoreCase("neighborhood"))
                        || type.equalsIgnoreCase("sublocality") || type.equalsIgnoreCase("locality") || type.equalsIgnoreCase("route"))) {
                    isStreetTypeExist = true;
                    break;
                }
            }
            // A component's long name is compared after trimming against the fixed text shown
            // here, so a match is dropped before it reaches the address.
            if (isStreetTypeExist && !component.getLongName().trim().equalsIgnoreCase(("Unnammed Road"))) {

                // Skip names written in the script of the other app language
                boolean isAddressMatchedLocale = true;

                String longName = component.getLongName().trim();

                if (AppSession.getInstance().isEnglish()) {

                    for (char c : longName.toCharArray()) {
                        if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC) {
                            isAddressMatchedLocale = false;
                            break;
                        }
                    }

                } else {

                    // A session that is neither English nor Arabic keeps every name at this step.
                    // The final filter below still strips ASCII letters for any non-English
                    // session.
                    if (AppSession.getInstance().isArabic()){

                        // The pattern matches any name containing at least one ASCII letter, so
                        // mixed names such as "Block 5 ق" are dropped in Arabic.
                        if (longName.matches(".*[a-zA-Z].*")) {

                            isAddressMatchedLocale = false;
                        }
                    }
                }
                if (isAddressMatchedLocale){
                    isStreetTypeAdded = false;
                    Iterator<String> it2 = component.getTypes().iterator();
                    while (it2.hasNext()) {
                        String type2 = it2.next();
                        if (!StringUtils.isEmpty(type2) && ("KWT".equals(AppPreferences.getInstance().getCountryPath())
                                || "BHR".equals(AppPreferences.getInstance().getCountryPath()))
                                && type2.equalsIgnoreCase("neighborhood")) {
                            isStreetTypeAdded = true;
                            break;
                        }
                    }
                    if (isStreetTypeAdded) {
                        // Prepending puts KWT/BHR neighborhood names ahead of everything collected
                        // so far, and later components are appended after them.
                        addressStr.insert(0, component.getLongName() + ", ");
                    } else {
                        addressStr.append(component.getLongName());
                        addressStr.append(", ");
                    }
                }

            }
        }
        // When no component qualified, the result's formatted address is used instead. It still
        // passes through the "Unnamed Road," removal and the script filter below.
        if (StringUtils.isEmpty(addressStr)) {
            addressStr.append(result.getFormattedAddress());
        } else {
            // Drop the trailing ", "
            addressStr.replace(addressStr.length() - 1, addressStr.length(), "");
            // Both replace calls remove one character each, together removing the ", " left by the
            // last appended component.
            addressStr.replace(addressStr.length() - 1, addressStr.length(), "");
        }

        if ((!StringUtils.isEmpty(addressStr)) && addressStr.indexOf("Unnamed Road,") >= 0) {
            // 13 is the length of "Unnamed Road,", so everything up to and including its first
            // occurrence is removed. The space that followed it stays at the front.
            addressStr.replace(0, addressStr.indexOf("Unnamed Road,") + 13, "");
        }
        StringBuilder finalAddress = new StringBuilder();
        if (!StringUtils.isEmpty(addressStr)) {
            for (char c : addressStr.toString().toCharArray()) {
                if (AppSession.getInstance().isEnglish()) {
                    if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.ARABIC) {
                        finalAddress.append(c);
                    }
                } else {
                    // Each character is tested on its own, so only a to z and A to Z are dropped,
                    // while digits, spaces and punctuation remain. In English, only characters in
                    // the Arabic Unicode block are removed.
                    if (!String.valueOf(c).matches("[a-zA-Z]+")) {
                        finalAddress.append(c);
                    }
                }
            }
        }

        return finalAddress;
    }

    /**
     * The English locale keeps month and day names in English whatever the device language. An
     * unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT.
     */
    public static String formatDate(long timestamp, String format, String timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        return sdf.format(new Date(timestamp));
    }

    /**
     * Returns the first country whose default code is a prefix of the number, or null. List order
     * decides ties, so when one code is a prefix of another, the earlier entry wins.
     */
    public static CountrySpecificValidation findCountryByCode(List<CountrySpecificValidation> countries, String contactNumber) {
        CountrySpecificValidation validation = null;
        for (int i = 0; i < countries.size(); i++) {
            if (contactNumber.startsWith(countries.get(i).getDefaultCCode())) {
                return countries.get(i);
            }
        }
        return validation;
    }

    /**
     * Each coordinate entry is read as a list with latitude at index 0 and longitude at index 1.
     * Entries with fewer than two values are skipped. The result is an empty list, never null, for
     * a null object or no coordinates.
     */
    public static List<LatLng> getGeoFenceLatLngs(CountrySpecificValidation validObj) {
        List<LatLng> latLngList = new ArrayList<>();

        if (validObj!=null && validObj.getCountryGeoFenceCoords() != null && validObj.getCountryGeoFenceCoords().size() > 0) {
            for (int i = 0; i < validObj.getCountryGeoFenceCoords().size(); i++) {
                if (validObj.getCountryGeoFenceCoords().get(i).size() > 1) {

                    LatLng latLng = new LatLng(validObj.getCountryGeoFenceCoords().get(i).get(0), validObj.getCountryGeoFenceCoords().get(i).get(1));
                    latLngList.add(latLng);
                }
            }
        }
        return latLngList;
    }

    /**
     * Null-checks the repository, config, config data and list in turn, returning null if any is
     * missing. An empty name also gives null. Otherwise it returns the first entry whose country
     * name matches, ignoring case.
     */
    public static CountrySpecificValidation findCountryByName(String countryName) {
        CountrySpecificValidation countryValidObj = null;
        if (DataManager.getInstance().configRepository != null) {
            if (DataManager.getInstance().configRepository.getConfig() != null) {
                if (DataManager.getInstance().configRepository.getConfig().configData != null) {
                    List<CountrySpecificValidation> countries = DataManager.getInstance().configRepository.getConfig().configData.getCountrySpecificValidation();
                    if (countries != null && countries.size() > 0) {
                        for (int i = 0; i < countries.size(); i++) {
                            if (!StringUtils.isEmpty(countryName)) {
                                if (countries.get(i).getCountry().equalsIgnoreCase(countryName)) {
                                    return countries.get(i);
                                }
                            }
                        }
                    }
                }
            }
        }
        return countryValidObj;
    }

    /**
     * With a saved address, the numeric delivery type picks the screen: 1 gives STORE, or CARHOP
     * when the store's sub type is CARHOP; 2 gives DELIVERY; 4 gives DINEIN; 6 gives CARHOP;
     * anything else gives an empty string. Without a saved address, it starts from the stored
     * DEFAULT_PICKUP_SCREEN, which defaults to STORE.
     */
    public static String getDefaultPickupType() {
        String defaultPickupScreen;
        SavedAddress address = AppPreferences.getInstance().getSavedAddress();
        if (address != null) {
            switch (address.getDeliveryType()) {
                case 1:
                    if (address.getStore() != null && address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                        defaultPickupScreen = "CARHOP";
                    } else {
                        defaultPickupScreen = "STORE";
                    }
                    break;
                case 2:
                    defaultPickupScreen = "DELIVERY";
                    break;
                case 4:
                    defaultPickupScreen = "DINEIN";
                    break;
                case 6:
                    defaultPickupScreen = "CARHOP";
                    break;
                default:
                    defaultPickupScreen = "";
                    break;
            }
        } else {
            List<AddressTypeConfig> addressTypeConfigs = AppPreferences.getInstance().getAddressTypeConfigs();
            defaultPickupScreen = AppPreferences.getInstance().prefs.getString("DEFAULT_PICKUP_SCREEN", "STORE");
            if (addressTypeConfigs != null && addressTypeConfigs.size() > 0) {
                // The outer loop does not stop after a match, so when several enabled configs have
                // a default sub type, the last one overwrites the others.
                for (int i = 0; i < addressTypeConfigs.size(); i++) {
                    if (addressTypeConfigs.get(i).isEnable() && addressTypeConfigs.get(i).getSubType() != null && addressTypeConfigs.get(i).getSubType().size() > 0) {
                        // Only the first enabled default sub type of each config is taken
                        for (AddressSubType subType : addressTypeConfigs.get(i).getSubType()) {
                            if (subType != null && subType.isEnable() && subType.isDefault()) {
                                defaultPickupScreen = subType.getType();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return defaultPickupScreen;
    }

    /**
     * Returns the first enabled sub type whose type matches case-insensitively, skipping disabled
     * ones. An empty list or no match returns null.
     */
    public static AddressSubType findAddressSubTypeByType(String currentSubType, ArrayList<AddressSubType> subTypes) {
        if (subTypes.size() > 0) {
            for (int i = 0; i < subTypes.size(); i++) {
                if (subTypes.get(i).isEnable() && subTypes.get(i).getType().equalsIgnoreCase(currentSubType)) {
                    return subTypes.get(i);
                }
            }
        }

        return null;
    }
    /**
     * Maps a three-letter upper-case day code to the matching list in DaySlots. Any other code
     * leaves the result null.
     */
    public static List<Day> getDaySlotsForDay(String day, DaySlots daySlot) {
        List<Day> dayList = null;
        switch (day) {
            case "SUN":
                dayList = daySlot.getSun();
                break;
            case "MON":
                dayList = daySlot.getMon();
                break;
            case "TUE":
                dayList = daySlot.getTue();
                break;
            case "WED":
                dayList = daySlot.getWed();
                break;
            case "THU":
                dayList = daySlot.getThu();
                break;
            case "FRI":
                dayList = daySlot.getFri();
                break;
            case "SAT":
                dayList = daySlot.getSat();
                break;
        }

        return dayList;
    }

    /**
     * Numbers the week Monday 1 through Sunday 7, the same keys mapSlotsByDayNumber uses. An
     * unknown name falls back to 1, so it is treated as Monday.
     */
    public static int getDayNumber(String todayDate) {
        switch (todayDate) {
            case "SUN":
                return 7;
            case "MON":
                return 1;
            case "TUE":
                return 2;
            case "WED":
                return 3;
            case "THU":
                return 4;
            case "FRI":
                return 5;
            case "SAT":
                return 6;
        }
        return 1;
    }

    /**
     * Only days with a non-null list become keys, which is what findNextAvailableDaySlot relies on
     * when it calls containsKey. Example: slots for Monday and Friday give keys {1, 5}.
     */
    public static HashMap<Integer, List<Day>> mapSlotsByDayNumber(DaySlots daySlots) {
        HashMap<Integer, List<Day>> fullSlot = new HashMap<>();
        if (daySlots.getMon() != null) {
            fullSlot.put(1, daySlots.getMon());
        }
        if (daySlots.getTue() != null) {
            fullSlot.put(2, daySlots.getTue());
        }
        if (daySlots.getWed() != null) {
            fullSlot.put(3, daySlots.getWed());
        }
        if (daySlots.getThu() != null) {
            fullSlot.put(4, daySlots.getThu());
        }
        if (daySlots.getFri() != null) {
            fullSlot.put(5, daySlots.getFri());
        }
        if (daySlots.getSat() != null) {
            fullSlot.put(6, daySlots.getSat());
        }
        if (daySlots.getSun() != null) {
            fullSlot.put(7, daySlots.getSun());
        }
        return fullSlot;
    }


    /**
     * Joins localized names with " | " between them and none after the last. Example: three sub
     * types give "A | B | C", one gives just "A", and an empty list gives "".
     */
    public static String joinSubTypeNames(List<AddressSubType> addressSubTypes) {
        StringBuilder names = new StringBuilder();
        if (addressSubTypes.size() == 1) {
            names.append(addressSubTypes.get(0).getLocalizedName());
        } else {
            for (int i = 0; i < addressSubTypes.size(); i++) {
                names.append(addressSubTypes.get(i).getLocalizedName());
                if ((addressSubTypes.size() - 1) != i) {
                    names.append(" | ");
                }
            }
        }
        return names.toString();
    }

    /**
     * Translates a payment method code through the country constants map, returning the input
     * unchanged when no map or entry exists. getCountryConstants runs twice here, so the stored
     * JSON is parsed twice per call.
     */
    public static String mapPaymentMethod(String response) {
        HashMap<String, String> paymentMethodHashmap = getCountryConstants() != null ? getCountryConstants().getPaymentMethodHashmap() : null;
        if(paymentMethodHashmap!=null && paymentMethodHashmap.get(response) != null){
            return paymentMethodHashmap.get(response);
        }else{
            return response;
        }
    }

    /**
     * Maps an order type to its localized label, ignoring case. Unknown types get the same
     * delivery label as DELIVERY, while a null type throws on the first comparison.
     */
    public static String getOrderTypeLabel(String deliveryType) {
        ThemeColors.ColorBuilder scope = ThemeColors.Companion;
        if (deliveryType.equalsIgnoreCase("DINEIN")) {
            return scope.getInstance(App.appContext).getString(R.string.dine_in);
        } else if (deliveryType.equalsIgnoreCase("DRIVETHRU")) {
            return scope.getInstance(App.appContext).getString(R.string.drive_through_home);
        } else if (deliveryType.equalsIgnoreCase("STORE")) {
            return scope.getInstance(App.appContext).getString(R.string.self_pickup);
        } else if (deliveryType.equalsIgnoreCase("CARHOP")) {
            return scope.getInstance(App.appContext).getString(R.string.carhop);
        } else if (deliveryType.equalsIgnoreCase("DELIVERY")) {
            return scope.getInstance(App.appContext).getString(R.string.delivery);
        }
        return scope.getInstance(App.appContext).getString(R.string.delivery);
    }

    /**
     * Builds a new map on each call. Only CURRENT_COUNTRY varies; the other values are fixed
     * strings, one boolean, a one-element string array, and resource ids given as ints.
     */
    public static HashMap<String, Object> buildAppConfig(String currentCountry) {
        String[] mobApis = {"mobapi.brand-food.example"};
        HashMap<String, Object> appConfigs = new HashMap<>();
        appConfigs.put("ADJUST_ASSOCIATE_DOMAIN", "example.adj.st");
        appConfigs.put("DEEPLINK_SCHEME", "brandapp");
        appConfigs.put("CURRENT_COUNTRY", currentCountry);
        appConfigs.put("BRAND", "brand");
        appConfigs.put("MOB_URLS", mobApis);
        appConfigs.put("IS_PIZZAHUT", true);
        appConfigs.put("QR_LOTTIE_NAME", "LOADER_PIZZA_HUT.json");
        appConfigs.put("PERMISSION_IMAGE", R.drawable.ic_qr_camera_permission);
        appConfigs.put("QR_BACKGROUND_COLOR", R.color.black_overlay);
        appConfigs.put("QR_SQUARE_IMAGE", R.drawable.ic_scan_border);
        appConfigs.put("QR_SQUARE_BAR_DRAWABLE", R.drawable.d_rectangle_qr_scanner);
        appConfigs.put("QR_TORCH_IMAGE", R.drawable.ic_qr_torch);
        appConfigs.put("QR_TORCH_ON", R.drawable.ic_qr_torch_on);
        appConfigs.put("QR_GALLERY_IMAGE", R.drawable.ic_qr_gallery);
        appConfigs.put("QR_SQUARE_ERROR_DRAWABLE", R.drawable.d_rectangle_qr_error);
        appConfigs.put("PERMISSION_TITLE", R.style.QrPermissionTitle);
        appConfigs.put("PERMISSION_DESCRIPTION", R.style.QrPermissionDescStyle);
        return appConfigs;
    }

    public static int getScreenWidth() {
        // System resources give the full display width in pixels, regardless of any activity's
        // window size.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the first config entry whose country name equals data.country, ignoring case, or
     * null for a null list or no match.
     */
    public static CountrySpecificValidation findCountryByData(List<CountrySpecificValidation> countries, CountriesData data) {
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCountry().equalsIgnoreCase(data.country)) {
                    return countries.get(i);
                }
            }
        }
        return null;
    }

    /** Colours the first occurrence of target in the text and sets it in the given font. */
    public static void highlightText(AppCompatTextView textView, String text, String target, int color, int fontRes) {
        // Unlike setHighlightedText, a missing target sets the plain text and returns early. Here
        // the spans go on a new SpannableString, and the font is resolved through
        // FontUtils.resolveTypeface from the themed resources.
        int start = text.indexOf(target);
        if (start < 0) {
            textView.setText(text);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", FontUtils.resolveTypeface(ThemeColors.builder.forContext(App.appContext).resources, fontRes)),
                start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * A store code: an http(s) link that names a store by its "storeNo" parameter or its last path
     * segment.
     */
    public static boolean isValidQrCode(String code) {
        // Null and empty input are rejected before parsing.
        if (android.text.TextUtils.isEmpty(code)) {
            return false;
        }
        // Surrounding whitespace is trimmed first. Only http and https schemes pass, compared
        // case-insensitively.
        android.net.Uri uri = android.net.Uri.parse(code.trim());
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // A storeNo parameter that is present but empty reads back as "", not null, so the path
        // segment is not tried and the code is rejected. The last path segment is used only when
        // the parameter is missing entirely. Example: an https value whose path ends in "123" is
        // accepted.
        String number = uri.getQueryParameter("storeNo");
        return !android.text.TextUtils.isEmpty(number != null ? number : uri.getLastPathSegment());
    }
}

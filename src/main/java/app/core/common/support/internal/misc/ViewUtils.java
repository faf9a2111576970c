/*
 * Static helpers shared by the app's screens: string and StringBuilder assembly, SharedPreferences
 * writes, Bundle and map construction, view text access, dialog and window setup, logging and
 * attribution events. There are no fields, so nothing is kept between calls. Each method works on
 * its arguments and on the singletons it reads, such as AppPreferences, EventBus and ThemeColors.
 * The later block holds alias names that forward to earlier helpers, so changing
 * putStringPreference, setWindowBackgroundColor, createBundle, finishString or appendCurrency
 * changes every alias that calls it. Most helpers that take a StringBuilder change the caller's
 * builder and return its whole text.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.pizza.Variation;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

public class ViewUtils {

    /**
     * Looks the string up through the context held by the ResourceProvider instance for ctx. The
     * Kotlin Intrinsics check throws with the quoted text if getString gave null.
     */
    public static void setTextFromResource(ResourceProvider.Companion c,Context ctx, int resId, AppCompatTextView tv) {
        String text = c.getInstance(ctx).context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(resId)");
        tv.setText(text);
    }

    /**
     * Plain string concatenation, where a null value appears as the text null. For example, (id=,
     * null) gives id=null.
     */
    public static String concatWithObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatTwoStrings(String prefix, String value) {
        return prefix + value;
    }

    public static String concatThreeStrings(String prefix, String b, String c) {
        return prefix + b + c;
    }

    public static String concatWithType(String prefix, Type type) {
        return prefix + type;
    }

    /**
     * Appends to the caller's builder and returns the whole builder text, not just the appended
     * part. A builder holding Total: with (3, items) gives Total: 3items, and the builder keeps
     * that text.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendPrefixAndString(StringBuilder builder, String suffix) {
        // The image base URL from the AppPreferences singleton lands between the builder's
        // existing text and the suffix.
        builder.append(AppPreferences.getInstance().getImageBaseUrl());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String prefix, char delimiter) {
        builder.append(prefix);
        builder.append(delimiter);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * The dialog keeps its default window title. createDialog is the form that requests no title.
     */
    public static Dialog createDialogWithLayout(Context context, int layoutResId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    public static String appendThreeStrings(StringBuilder builder,
                                            String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * A new Gson instance is made on each call. toJson2 gives the same output for a typed list.
     */
    public static String toJson(List list) {
        return new Gson().toJson(list);
    }

    /**
     * Only the first argsLength arguments reach String.format, which uses the default locale, and
     * a larger argsLength pads with nulls. For example, args {1, 2, 3} with argsLength 2 and
     * format %d-%d gives 1-2. output is only the message of the Intrinsics null check, not the
     * result.
     */
    public static String formatArgs(Object[] args, int argsLength, String format, String output) {
        String value = String.format(
                format,
                Arrays.copyOf(args, argsLength)
        );
        Intrinsics.checkNotNullExpressionValue(value, output);
        return value;
    }

    /**
     * initialCapacity only presizes the builder. The text is a, b, c, d in that order.
     */
    public static StringBuilder buildFourStrings(int initialCapacity, String a, String b, String c, String d) {
        return new StringBuilder(initialCapacity)
                .append(a)
                .append(b)
                .append(c)
                .append(d);
    }

    public static StringBuilder newBuilderWithString(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder buildStringWithInt(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder buildStringWithTwoInts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildStringPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder buildStringTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The variation gives its local image value using the image view's context, and the manager
     * turns that into a Drawable. The view's image is not set here.
     */
    public static Drawable loadVariationImage(AppCompatImageView imageView, Variation variation, ResourceProvider manager) {
        Context context = imageView.getContext();
        return manager.getDrawable(variation.getImageLocal(context));
    }

    /**
     * Returns a mutable HashMap, so callers can add more entries.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * String.valueOf makes a null value count as the four letters of null. For example, (abc, 10)
     * gives 13 and (null, 10) gives 14.
     */
    public static int lengthPlusInt(String value, int other) {
        return String.valueOf(value).length() + other;
    }

    /**
     * trim strips leading and trailing characters up to U+0020, which covers spaces, tabs and
     * newlines. Inner spaces stay.
     */
    public static String trimmedViewText(AppCompatTextView view) {
        return view.getText().toString().trim();
    }

    public static String readName(JsonReader reader) throws IOException {
        String name = reader.nextName();
        name.hashCode();
        return name;
    }

    public static String trimmedEditText(AppCompatEditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Reads the string from the view's own context, unlike setLocalizedText, which goes through
     * ThemeColors.
     */
    public static void setTextResource(AppCompatTextView view, int resId) {
        view.setText(view.getContext().getString(resId));
    }

    public static String concatIntStrInt(int capacity, String a, int b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * Multiplies before dividing, in int arithmetic, so the division truncates toward zero and a
     * large product can overflow. For example, (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 is 11. A
     * factor of zero throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int factor, int offset) {
        return value * multiplier / factor + offset;
    }

    /**
     * The id is stored as a string, so readers must use getString to get it back.
     */
    public static void putProductId(ProductDbDto p, Bundle bundle, String key) {
        bundle.putString(key, String.valueOf(p.getId()));
    }

    public static String concatIntStrIntStr(int capacity, String a, int b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * delta may be negative, and the sum is stored with no bounds check. For example, quantity 2
     * with delta -1 becomes 1.
     */
    public static void addQuantity(CartTable cartTable, int delta) {
        int newQty = cartTable.getQuantity() + delta;
        cartTable.setQuantity(newQty);
    }

    public static String concatFiveParts(int capacity, String pre, int start, String mid, int end) {
        return new StringBuilder(capacity)
                .append(pre)
                .append(start)
                .append(mid)
                .append(end)
                .toString();
    }

    public static void postCustomization(CustomizationTable customization, MutableLiveData data) {
        data.setValue(new Event(customization));
    }

    public static String concatIntTwoStrings(int len, String count, String separator) {
        return new StringBuilder(len).append(count).append(separator).toString();
    }

    /**
     * postValue hands the Event to the main thread, so this can be called from a background
     * thread. If several posts arrive before that runs, only the last one is delivered.
     */
    public static void postResult(Result result, MediatorLiveData liveDataMutable) {
        liveDataMutable.postValue(new Event(result));
    }

    public static String concatIntThreeStrings(int length, String a, String b, String c) {
        return new StringBuilder(length)
                .append(a)
                .append(b)
                .append(c)
                .toString();
    }

    /**
     * Copies from result into failureResponse. result must carry a non-null failure response, or
     * this throws NullPointerException.
     */
    public static void copyFailureMessage(Result result, FailureResponse failureResponse) {
        String message = result.getFailureResponse().getMessage();
        failureResponse.setMessage(message);
    }

    /**
     * The tag is the last parameter. The message is prefix then middle, and length only presizes
     * the builder.
     */
    public static void logWarningWithBuilder(int length, String prefix, String middle, String tag) {
        Log.w(tag, new StringBuilder(length).append(prefix).append(middle).toString());
    }

    public static void logWarningConcat(String prefix, int value, String tag) {
        Log.w(tag, prefix + value);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, without
     * reporting a write failure. The other preference helpers here behave the same way.
     */
    public static void removePreference(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    public static void putIntPreference(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Shifts by min, scales by factor, then adds max as the new base. For example, (5, 2, 10, 100)
     * gives 3 * 10 + 100 = 130.
     */
    public static float mapRange(float value, float min, float factor, float max) {
        return (value - min) * factor + max;
    }

    /**
     * Appends the cache's store id to the caller's builder and returns the full text.
     */
    public static String appendIoValue(HomeDataCache viewModel, StringBuilder builder) {
        builder.append(viewModel.getStoreId());
        return builder.toString();
    }

    /**
     * The int values are boxed to Integer. A repeated key keeps only the later value, so if key1
     * equals key3 the map holds c under it.
     */
    public static void putFourEntries(int a, HashMap map, String key1, int b, String key2, int c, String key3, int d, String key4) {
        map.put(key1, a);
        map.put(key2, b);
        map.put(key3, c);
        map.put(key4, d);
    }

    /**
     * The simple name appears twice. For example, type String with mid - and suffix ! gives
     * String-String!.
     */
    public static String appendSimpleNames(Class type, StringBuilder sb, String mid, String suffix) {
        sb.append(type.getSimpleName());
        sb.append(mid);
        sb.append(type.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void logWarningWithThreeParts(int length, String prefix, String middle, String suffix, String tag) {
        Log.w(tag, new StringBuilder(length)
                .append(prefix)
                .append(middle)
                .append(suffix)
                .toString());
    }

    public static String concatStrInt(String prefix, int value) {
        return prefix + value;
    }

    public static void putStringPreference(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Equal strings collapse, so the set grows by at most four.
     */
    public static void addFourToSet(HashSet hashSet, String a, String b, String c, String d) {
        hashSet.add(a);
        hashSet.add(b);
        hashSet.add(c);
        hashSet.add(d);
    }

    /**
     * Sets a solid background color, then returns the window's own attribute object so the caller
     * can adjust it. prepareWindow, prepareDialogWindow and getWindowParams all end here.
     */
    public static WindowManager.LayoutParams setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return window.getAttributes();
    }

    public static String concatStrLong(String prefix, long value) {
        return prefix + value;
    }

    public static void putLongPreference(SharedPreferences preferences, String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static void putBooleanPreference(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static Bundle bundleTwoInts(String key1, int value1, String key2, int value2) {
        Bundle bundle = new Bundle();
        bundle.putInt(key1, value1);
        bundle.putInt(key2, value2);
        return bundle;
    }

    public static Bundle bundleTwoPairs(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * Reads one strong binder and wraps it through the AIDL stub, then recycles the parcel, so the
     * caller must not use the parcel afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(
                parcel.readStrongBinder()
        );
        parcel.recycle();
        return wrapper;
    }

    public static String appendLinkTitle(ProductLinks link, StringBuilder builder) {
        builder.append(link.getTitle());
        return builder.toString();
    }

    public static void setTextFromRes(TextView textView, int resId) {
        String string = textView.getContext().getString(resId);
        textView.setText(string);
    }

    /**
     * The fragment contributes its toString text.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static Bundle bundleString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The inflater comes from parent's context even when root is a different group. With
     * attachToRoot true, LayoutInflater returns root rather than the new view.
     */
    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        Context layoutInflater = parent.getContext();
        return LayoutInflater.from(layoutInflater).inflate(layoutResId, root, attachToRoot);
    }

    /**
     * Does the same work as logEvent: the text becomes an AnalyticsEvent handed to EventBus.
     */
    public static void submitMessage(String message) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(message);
        EventBus.trackEvent(analyticsEvent);
    }

    /**
     * The third parameter is used as the log tag, and the logged message is prefix followed by the
     * second parameter.
     */
    public static void logWarningPair(String prefix, String tag, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(tag);
        Log.w(message, builder.toString());
    }

    /**
     * Logs only the throwable's toString text at debug level, so no stack trace appears. logError
     * passes the throwable itself.
     */
    public static void logDebugError(String prefix, Throwable exception, String tag) {
        Log.d(tag, prefix + exception);
    }

    /**
     * Same arithmetic as accumulateHash, with int overflow wrapping. For value a (hash code 97),
     * offset 0 and multiplier 31, the result is 97 * 31 = 3007. A null value throws
     * NullPointerException.
     */
    public static int combineHash(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    // The helpers below are the forms other files call; most hand on to the helpers above.

    public static void putString(SharedPreferences preferences, String key, String value) {
        putStringPreference(preferences, key, value);
    }

    public static void savePreference(SharedPreferences preferences, String key, String value) {
        putStringPreference(preferences, key, value);
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        putIntPreference(preferences, key, value);
    }

    public static void putLong(SharedPreferences preferences, String key, long value) {
        putLongPreference(preferences, key, value);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        putBooleanPreference(preferences, key, value);
    }

    public static void remove(SharedPreferences preferences, String key) {
        removePreference(preferences, key);
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        removePreference(preferences, key);
    }

    /**
     * For a String argument Java picks this overload over the Object one, and both give the same
     * text.
     */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** One step of a data class hash: (hash + value's hash) * multiplier. */
    public static int accumulateHash(String value, int hash, int multiplier) {
        // The running hash and the value's hash are summed before multiplying. For example, hash
        // 1, value b (98) and multiplier 31 give 99 * 31 = 3069. The next step's hash is this
        // result.
        return (hash + value.hashCode()) * multiplier;
    }

    public static int x(String value, int hash, int multiplier) {
        return accumulateHash(value, hash, multiplier);
    }

    public static StringBuilder newBuilder(String start) {
        // StringBuilder(String) starts with capacity start.length() + 16 and throws
        // NullPointerException on a null start. The same holds for each single-argument builder
        // alias below.
        return new StringBuilder(start);
    }

    public static StringBuilder N(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start, String next) {
        // The two-argument overload adds next straight after start.
        return new StringBuilder(start).append(next);
    }

    public static StringBuilder createUrlBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Appends the last value and the closing character, e.g. ")" of a data class's text. */
    public static String finishString(StringBuilder sb, String value, char end) {
        // end is a char, so append adds the character itself; an int would add its digits.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, char end) {
        return finishString(sb, value, end);
    }

    /** The price text followed by the currency, e.g. "12.00 " gives "12.00 EGP". */
    public static String appendCurrency(AppPreferences preferences, StringBuilder priceText) {
        priceText.append(preferences.getCurrency());
        return priceText.toString();
    }

    public static String formatCurrency(AppPreferences preferences, StringBuilder priceText) {
        return appendCurrency(preferences, priceText);
    }

    /**
     * Shares its name with the StringBuilder-and-char form above, and Java tells the two apart by
     * the first argument's type.
     */
    public static String appendAndBuild(AppPreferences preferences, StringBuilder priceText) {
        return appendCurrency(preferences, priceText);
    }

    public static String concat(AppPreferences preferences, StringBuilder priceText) {
        return appendCurrency(preferences, priceText);
    }

    public static String G(StringBuilder sb, String value, char end) {
        return finishString(sb, value, end);
    }

    public static String appendToString(StringBuilder sb, String value) {
        sb.append(value);
        return sb.toString();
    }

    public static String getText(TextView textView) {
        // String.valueOf turns the CharSequence into plain text without trimming, unlike
        // trimmedViewText.
        return String.valueOf(textView.getText());
    }

    public static String getTextValue(TextView textView) {
        return getText(textView);
    }

    public static String getInputText(TextView textView) {
        return getText(textView);
    }

    public static String getEditTextText(TextView textView) {
        return getText(textView);
    }

    public static String readText(TextView textView) {
        return getText(textView);
    }

    public static WindowManager.LayoutParams prepareWindow(int color, Window window) {
        return setWindowBackgroundColor(color, window);
    }

    public static WindowManager.LayoutParams prepareDialogWindow(int color, Window window) {
        return setWindowBackgroundColor(color, window);
    }

    public static WindowManager.LayoutParams getWindowParams(int color, Window window) {
        return setWindowBackgroundColor(color, window);
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * This int overload stores both values with putInt, so they must be read back with getInt.
     */
    public static Bundle createBundle(String key, int value, String key2, int value2) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putInt(key2, value2);
        return bundle;
    }

    public static Bundle singleEntryBundle(String key, String value) {
        return createBundle(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return createBundle(key, value);
    }

    /**
     * The second pair is put after the first, so if key2 equals key the bundle holds a single
     * entry with value2.
     */
    public static Bundle bundleOfPairs(String key, String value, String key2, String value2) {
        return bundleOfTwo(key, value, key2, value2);
    }

    /** A dialog without a title showing the layout. */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    public static Bundle bundleOfTwo(String key, String value, String key2, String value2) {
        Bundle bundle = createBundle(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle twoEntryBundle(String key, String value, String key2, String value2) {
        return bundleOfTwo(key, value, key2, value2);
    }

    /** Sets the text of a string resource in the app's language. */
    public static void setLocalizedText(ThemeColors.ColorBuilder colors, Context context, int resId, TextView textView) {
        // The string comes from the object ThemeColors returns for this context, not from
        // context.getString directly.
        textView.setText(colors.getInstance(context).getString(resId));
    }

    public static void setButtonText(ThemeColors.ColorBuilder colors, Context context, int resId, TextView textView) {
        setLocalizedText(colors, context, resId, textView);
    }

    public static void setLocalizedText(TextView textView, int resId) {
        // Uses the shared ThemeColors.Companion and the text view's own context, so callers pass
        // only the view and the resource id.
        setLocalizedText(ThemeColors.Companion, textView.getContext(), resId, textView);
    }

    public static void setTextRes(TextView textView, int resId) {
        setLocalizedText(textView, resId);
    }

    public static void setText(TextView textView, int resId) {
        setLocalizedText(textView, resId);
    }

    /** Sends an attribution event under its token. */
    public static void logEvent(String eventToken) {
        EventBus.trackEvent(new AnalyticsEvent(eventToken));
    }

    public static void logError(String message, Throwable error, String tag) {
        // Logs at error level with the throwable, so its stack trace is printed.
        Log.e(tag, message, error);
    }

    public static String toJson2(List<?> list) {
        return new Gson().toJson(list);
    }
}

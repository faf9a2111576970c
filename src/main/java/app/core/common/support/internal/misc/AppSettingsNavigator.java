/*
 * Static helpers for screens: dp and px conversion through the display density, hiding the soft
 * keyboard, checking whether a time is past a minute or hour limit, building strings (capitalized
 * text, zero patterns, animation paths, resource keys), and locking down text fields with a
 * character filter, a length cap and no selection menu. Many methods are aliases that forward to
 * one implementation, so changing that implementation changes every alias. Nothing is stored
 * between calls; each call reads the context, system resources or clipboard service it needs.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

/**
 * Screen measures, keyboard and input-field helpers, and time checks the screens share.
 */
public final class AppSettingsNavigator {

    private AppSettingsNavigator() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(int dp, Context context) {
        // Multiplies by the density and rounds to the nearest integer: 10 dp at density 2.75 gives
        // 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPixels(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /** Pixels to scale-independent pixels (a text size in sp). */
    public static float pxToSp(int px, Context context) {
        // Divides by scaledDensity, which includes the user's font scale, and does not round: 42
        // px at scaledDensity 3.0 gives 14.0 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getDisplayWidth() {
        // Reads the system resources rather than a context, so no Context is needed; the value is
        // the display width in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getDisplayWidth();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, a new View is made so the token lookup below never works on
            // null.
            view = new View(activity);
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether more than the given minutes have passed since the time (milliseconds). */
    public static boolean isExpired(long time, long minutes) {
        // Uses a strict comparison: with minutes 30, exactly 30 minutes after time is not yet
        // expired, but 30 minutes and 1 ms is. A time in the future gives a negative difference,
        // so it is never expired.
        return System.currentTimeMillis() - time > TimeUnit.MINUTES.toMillis(minutes);
    }

    public static boolean hasHoursPassed(long time, long hours) {
        // Same rule counted in hours: with time 0 and hours 2, the result turns true once the
        // clock passes 7,200,000 ms.
        return System.currentTimeMillis() - time > TimeUnit.HOURS.toMillis(hours);
    }

    /** The text with its first letter in upper case ("pixel 7" gives "Pixel 7"). */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            // Null and empty text come back unchanged, so charAt(0) is never called on them.
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** As many zeros as decimal digits, the fraction part of a price pattern ("0." + "00"). */
    public static String getDecimalPattern(int digits) {
        StringBuilder pattern = new StringBuilder();
        // A zero or negative count skips the loop and gives the empty string; 3 gives "000".
        for (int i = 0; i < digits; i++) {
            pattern.append('0');
        }
        return pattern.toString();
    }

    public static String zeroPadding(int digits) {
        return getDecimalPattern(digits);
    }

    /** Refuses the given characters and limits the length of the field. */
    public static void setInputFilter(EditText editText, String blockedCharacters, int maxLength) {
        // Runs on every edit, with source[start, end) being the inserted text. Returning null
        // accepts the text unchanged, and returning a string replaces it. A blocked character or a
        // surrogate half (each half of an emoji, for example) is dropped: typing "a#b" with "#"
        // blocked inserts "ab".
        InputFilter blocked = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (blockedCharacters.indexOf(c) >= 0 || Character.getType(c) == Character.SURROGATE) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            // Gives null when nothing was removed, so the usual case keeps the original source and
            // any spans it carries.
            return changed ? kept.toString() : null;
        };
        // Replaces any filters already on the field. Filters run in array order, so the length cap
        // applies to the text after blocked characters are gone.
        editText.setFilters(new InputFilter[]{blocked, new InputFilter.LengthFilter(maxLength)});
    }

    public static void applyInputFilter(EditText editText, String blockedCharacters, int maxLength) {
        setInputFilter(editText, blockedCharacters, maxLength);
    }

    /** No copy, cut or paste menu on the field, so nothing the filters refuse is pasted in. */
    public static void setupTextField(EditText editText) {
        // Turning off long click stops a long press from starting selection.
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the copy, cut and paste toolbar
                // never opens, even when text gets selected.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public static void setupInputField(EditText editText) {
        setupTextField(editText);
    }

    public static void configureInput(EditText editText) {
        setupTextField(editText);
    }

    public static void attach(EditText editText) {
        setupTextField(editText);
    }

    public static void disableAutoCorrect(EditText editText) {
        // ORs the flag in, so the field's existing input class and variation bits are kept.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /** The keyboard stays down until the user touches the field. */
    public static void disableAutoFocus(EditText editText) {
        editText.clearFocus();
    }

    /** Where a downloaded animation is kept in the app's files. */
    public static String getPath(String fileName) {
        // Plain prefixing with no separator check: "intro.json" gives "lottie/intro.json".
        return "lottie/" + fileName;
    }

    public static String buildLottiePath(String fileName) {
        return getPath(fileName);
    }

    /** A text key as a resource name: lower case, anything but letters and digits as '_'. */
    public static String toResourceKey(String key) {
        // The English locale makes lower-casing the same on every device; a Turkish locale would
        // otherwise map "I" to a dotless i. Every character outside a-z and 0-9 then becomes '_',
        // including non-ASCII letters: "Extra-Cheese!" gives "extra_cheese_".
        return key == null ? null : key.toLowerCase(java.util.Locale.ENGLISH).replaceAll("[^a-z0-9]", "_");
    }

    public static void copyToClipboard(String label, String text) {
        // Uses the static appContext field instead of a caller's context, so no activity is
        // needed.
        ClipboardManager clipboard = (ClipboardManager) com.sydevan.me.App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; the label describes the clip and is not pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}

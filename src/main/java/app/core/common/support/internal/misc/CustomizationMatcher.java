/*
 * populate wraps the options in a fresh PizzaCustomizer and passes it to the inherited
 * buildChoices; matches compares two cart JSONs by their parsed value.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.util.List;

import app.core.data.common.shared.util.CartCustomization;

/**
 * A product's customization as the cart keeps it (its cart JSON, whether it differs from the
 * product's own, its summary line), and the test of whether a cart row holds the same one.
 */
public class CustomizationMatcher extends CartCustomization {

    public static final String TAG = "CustomizationMatcher";

    /**
     * Takes the choices the options hold as they stand: before a stored customization is applied
     * to them (beforeDecode) and again after.
     */
    public void populate(List<ProductOption> options, boolean beforeDecode) {
        PizzaCustomizer customizer = new PizzaCustomizer();
        customizer.options = options;
        buildChoices(customizer);
    }

    /**
     * Whether two cart JSONs are the same customization: equal once parsed, so the order of their
     * keys does not count. Two empty ones match; an empty one matches no other.
     */
    public static boolean matches(String customization, String other) {
        // Empty means null or the empty string, so null and "" match while "" and "{}" do not.
        if (TextUtils.isEmpty(customization) || TextUtils.isEmpty(other)) {
            return TextUtils.isEmpty(customization) && TextUtils.isEmpty(other);
        }
        try {
            // Parsed objects compare by their members, so {"a":1,"b":2} equals {"b":2,"a":1};
            // arrays still compare in order.
            return JsonParser.parseString(customization).equals(JsonParser.parseString(other));
        } catch (RuntimeException e) {
            // Text that fails to parse as JSON falls back to exact string equality.
            return customization.equals(other);
        }
    }
}

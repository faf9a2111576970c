/*
 * Turns a cart row's stored customization JSON into a list of detail data through the
 * JSONObjectDecryptHelper singleton. Both static methods give the same result.
 */
package app.shared.core.common.support.util;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;

import java.util.List;

/**
 * Reads the customization summary a cart row keeps as JSON (the "editDesc" list the server sent).
 */
public final class CustomizationParser {
    /**
     * The class only holds static methods and is never instantiated.
     */
    private CustomizationParser() {
    }

    /** The row's customization summary, or null when the JSON holds none. */
    public static List<CustomizationDetailData> parse(String customizationJson) {
        return JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(customizationJson);
    }

    public static List<CustomizationDetailData> parseCustomizations(String customizationJson) {
        return parse(customizationJson);
    }
}

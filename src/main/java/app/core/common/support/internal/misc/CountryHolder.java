/*
 * Holds the country list JSON in a settable field and styles the chooser's direction and done
 * button. Saving only delegates to the setter; nothing here parses the text.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;
import android.view.View;

import com.ph.egypt.R;

import java.util.HashMap;

/**
 * Keeps the country list the country sheets show, as JSON, so that each sheet works on parsed
 * copies; and styles the chooser as the selection changes.
 */
public final class CountryHolder {
    public static CountryHolder instance;
    public String countryListJson;

    public CountryHolder(ConstructorMarker marker) {
    }

    public final void setCountryListJson(String json) {
        this.countryListJson = json;
    }

    public final void saveCountryList(String json) {
        setCountryListJson(json);
    }

    /**
     * The chooser reads right to left in Arabic; done can be pressed once a country is picked.
     */
    public final void applyStyles(ChangeCountryBinding binding, String language, String selectedCountry,
                                  HashMap<String, Integer> styleMap, boolean isNonServiceable) {
        // The match ignores case, so "ar" or "AR" also gives right to left; any other value, null
        // included, gives left to right.
        binding.mRoot.setLayoutDirection("Ar".equalsIgnoreCase(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // TextUtils.isEmpty treats null and "" alike, so done is disabled for both.
        binding.btnDone.setEnabled(!TextUtils.isEmpty(selectedCountry));
        Integer doneStyle = styleMap.get("BUTTON_DONE_STYLE");
        // If the key is missing, the default style is used; otherwise the mapped value is taken as
        // a style resource id.
        binding.btnDone.setTextAppearance(doneStyle == null ? R.style.ChangeCountryDoneStyle : doneStyle);
    }
}

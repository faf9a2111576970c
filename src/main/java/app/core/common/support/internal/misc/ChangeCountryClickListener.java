/*
 * Click handler for the change-country control of the places suggestion adapter. It casts the
 * adapter's item listener to PlaceItemClickListener, which throws for any other type. It then logs
 * the click and opens the country picker with the same source label.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class ChangeCountryClickListener implements View.OnClickListener {
    public final PlacesSuggestionAdapter host;

    public ChangeCountryClickListener(PlacesSuggestionAdapter placesSuggestionAdapter) {
        this.host = placesSuggestionAdapter;
    }

    @Override
    public final void onClick(View view) {
        PlaceItemClickListener placeItemClickListener = (PlaceItemClickListener) this.host.itemClickListener;
        placeItemClickListener.fragment.eventTracker.logEvent("SearchLocationInsideCountry", "ClickOnChangeCountry");
        placeItemClickListener.fragment.openCountryPicker("SearchLocationInsideCountry");
    }
}

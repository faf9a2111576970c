/*
 * Reacts to the location check for LocationFragment. A success sets isLocationValid and clears the
 * error text. A failure clears isLocationValid and chooses from the FailureResponse one of three
 * outcomes: the country sheet, the outside-country message, or the failure message with the
 * address panel swapped out. findCountry matches the refusal against the config held by
 * AppComponent.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The server's word on the point under the pin. A served point can be confirmed; a point in
 * another country offers that country; any other refusal (outside every delivery area, store
 * closed) shows the server's message in place of the address panel.
 */
public final class ValidationObserver implements Observer<Result<LocationValidator>> {
    public final LocationFragment fragment;

    public ValidationObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<LocationValidator> result) {
        // Results that arrive after the view is gone are dropped, since the fragment's views may
        // no longer exist.
        if (result == null || fragment.getView() == null) {
            return;
        }
        if (result.isSuccessful()) {
            fragment.isLocationValid = true;
            fragment.tvErrorLocation.setText("");
            // Success passes GONE then VISIBLE, and the generic failure below passes the reverse.
            fragment.setPolygonVisibility(View.GONE, View.VISIBLE);
            return;
        }
        fragment.isLocationValid = false;
        FailureResponse failure = result.getFailureResponse();
        // The country case needs code 400, a heading and a non-empty attribute list. Only the
        // first attribute is read.
        if (failure != null && failure.getCode() == 400 && failure.getHeading() != null
                && failure.getAttributesList() != null && !failure.getAttributesList().isEmpty()) {
            CountrySpecificValidation validation = findCountry(failure.getAttributesList().get(0));
            if (validation != null) {
                fragment.showOutsideCountrySheet(true, validation);
            } else {
                // A country refusal with no matching config entry still gets the outside-country
                // message, not the generic one.
                fragment.showOutsideCountryMessage();
            }
            return;
        }
        // The change-country button is hidden, as this refusal names no country to switch to.
        fragment.btnChangeCountry.setVisibility(View.GONE);
        // A missing failure or message empties the description instead of leaving older text.
        fragment.tvDescription.setText(failure != null && failure.getMessage() != null ? failure.getMessage() : "");
        fragment.setPolygonVisibility(View.VISIBLE, View.GONE);
    }

    /** The configured country that the refusal offers to switch to, if the config knows it. */
    private static CountrySpecificValidation findCountry(Attributes attribute) {
        // With no config or config data loaded there is nothing to match, so the caller falls back
        // to the message.
        if (AppComponent.getInstance().configRepository.getConfig() == null
                || AppComponent.getInstance().configRepository.getConfig().data == null) {
            return null;
        }
        for (CountrySpecificValidation validation
                : AppComponent.getInstance().configRepository.getConfig().data.getCountrySpecificValidation()) {
            // Countries are compared with the attribute's action, ignoring case; the first match
            // wins.
            if (validation.getCountry() != null && validation.getCountry().equalsIgnoreCase(attribute.getAction())) {
                return validation;
            }
        }
        return null;
    }
}

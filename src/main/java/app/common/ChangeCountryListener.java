/*
 * Reacts to the change-country sheet. Confirming a different country records the change time and
 * reports the matching entry from the country list to the callback. Cancelling logs an analytics
 * event when a detected country is known. Both paths close the sheet.
 */
package app.common;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CountryResultCallback;
import app.core.common.support.internal.misc.DialogFactory;

public class ChangeCountryListener implements CountryResultCallback {

    public final AppBottomSheet dialog;
    public final DialogFactory.CountryChangeListener callback;
    /**
     * AppHelper.findCountryByData searches this list to turn the picked CountriesData into the
     * entry the callback receives.
     */
    public final List countries;
    /**
     * May be null, in which case cancelling logs nothing.
     */
    public final CountrySpecificValidation validation;

    public ChangeCountryListener(
            AppBottomSheet dialog,
            DialogFactory.CountryChangeListener callback,
            List countries,
            CountrySpecificValidation validation) {
        this.dialog = dialog;
        this.callback = callback;
        this.countries = countries;
        this.validation = validation;
    }

    @Override
    public void onCountrySelected(CountriesData selectedCountry) {
        // The sheet closes first, so it closes even when the pick is ignored.
        dialog.dismiss();
        // A null selection, or the already active country compared ignoring case, only closes the
        // dialog and fires no change callback.
        if(selectedCountry!=null && !AppPreferences.getInstance().getCountryPath().equalsIgnoreCase(selectedCountry.country)) {
            // The change time is stored before the callback runs.
            AppPreferences.getInstance().setCountryChangeTime(System.currentTimeMillis());
            // For example, with stored path "ae", a pick whose country is "AE" does nothing more,
            // while a pick of "GB" saves the time and notifies the callback.
            callback.onCountryChanged(AppHelper.findCountryByData(countries, selectedCountry));
        }
    }

    @Override
    public void dismiss() {
        // The cancel event is logged only when a detected country is known; the dialog closes
        // either way.
        if(validation != null && validation.getCountry() != null) {
            // The stored path is read at cancel time, not when the listener was built.
            String selectedCountry = AppPreferences.getInstance().getCountryPath();
            String detectedCountry = validation.getCountry();

            Bundle bundle = new Bundle();
            bundle.putString("EventCategory", "ChangeCountryDialogOnHome");
            bundle.putString("EventAction", "Cancel");
            // Empty country values are left out of the bundle rather than sent as empty strings.
            if(selectedCountry != null && selectedCountry.length()>0) bundle.putString("DefaultCountry", selectedCountry);
            if(detectedCountry != null && detectedCountry.length()>0) bundle.putString("DetectedCountry", detectedCountry);
            // Logged as the event "ChangeCountry" through the app's shared Firebase Analytics
            // instance.
            App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
        }
        dialog.dismiss();
    }
}

/*
 * Handles the user result that follows a country change on the home screen. It hides the progress
 * dialog first. On a non-null UserModel it saves the chosen currency, switches the activity's
 * country and, when both a deep-link Uri and an Intent were captured, replays the deep link after
 * a delay. A null result shows a generic error tagged with the home page and the stored country
 * code.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.ph.egypt.R;

public final class CountryChangeObserver implements Observer {
    public final HomeActivity activity;
    public final CountrySpecificValidation validation;
    public final Uri uri;
    public final Intent intent;

    public CountryChangeObserver(HomeActivity activity, CountrySpecificValidation validation, Uri uri, Intent intent) {
        this.activity = activity;
        this.validation = validation;
        this.uri = uri;
        this.intent = intent;
    }

    @Override
    public final void onChanged(Object value) {
        HomeActivity activity = this.activity;
        CountrySpecificValidation validation = this.validation;
        Uri uri = this.uri;
        Intent intent = this.intent;

        // The cast assumes the observed LiveData carries UserModel; a value of any other type
        // throws ClassCastException.
        UserModel userModel = (UserModel) value;
        activity.hideProgressDialog();
        if (userModel != null) {
            AppComponent.getInstance().preferences.setCurrency(validation.getCurrency());
            activity.updateCountry(validation.getCountry());

            if (uri != null && intent != null) {
                // The no-argument Handler posts to the calling thread's Looper; handleDeepLink
                // runs 500 ms later, after updateCountry has returned.
                Handler handler = new Handler();
                handler.postDelayed(() -> activity.handleDeepLink(uri, intent), 500L);
            }
        } else {
            activity.showErrorMessage(activity.getString(R.string.txt_something_went_wrong),
                    "homePage", AppComponent.getInstance().preferences.getCountryCode());
        }
    }


}

/*
 * Closes the bottom sheet when the country lookup returns, then passes the result on to
 * DialogFactory.handleCountrySelection. If checkCountry is set and the result's country differs
 * from the stored country path (ignoring case), or forceReload is set, a confirmation dialog is
 * shown first. The selection then runs only on confirm, and dismissing the dialog does nothing. A
 * null result skips the dialog and is handled directly.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

public class CountryListenerImpl implements CountryResultCallback {
    public final AppBottomSheet dialog;
    public final boolean checkCountry;
    public final Context context;
    public final List items;
    public final boolean allowFallback;
    public final DialogFactory.CountryChangeListener listener;
    public final boolean forceReload;

    public CountryListenerImpl(AppBottomSheet dialog,
                        boolean forceReload,
                        boolean checkCountry,
                        Context context,
                        List items,
                        boolean allowFallback,
                        DialogFactory.CountryChangeListener listener) {
        this.dialog = dialog;
        this.forceReload = forceReload;
        this.checkCountry = checkCountry;
        this.context = context;
        this.items = items;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }

    @Override
    public void onResult(CountriesData result) {
        dialog.dismiss();
        // Example: stored path "eg", result "EG", forceReload false: the values match ignoring
        // case, so no dialog is shown and the selection is handled at once.
        if (result != null && (!AppPreferences.getInstance().getCountryPath().equalsIgnoreCase(result.country) || forceReload) && checkCountry) {
            DialogFactory.showCountryIconConfirmation(context, new DialogFactory.DialogActionListener() {
                @Override
                public void onConfirm() {
                    DialogFactory.handleCountrySelection(items, checkCountry, forceReload, allowFallback, listener, result);
                }

                @Override
                public void onDismiss() {

                }
            });

        } else {
            DialogFactory.handleCountrySelection(items, checkCountry, forceReload, allowFallback, listener, result);
        }
    }

    @Override
    public void dismiss() {

    }
}

/*
 * Forwards a click on the sheet's cancel control to the change-country listener's dismiss.
 */
package app.common;

import android.view.View;

/**
 * Closes the change-country sheet without a switch.
 */
public final class DismissCountryClickListener implements View.OnClickListener {
    public final ChangeCountryListener listener;

    public DismissCountryClickListener(ChangeCountryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Nothing else runs on click, so no country change is triggered.
        listener.dismiss();
    }
}

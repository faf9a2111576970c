/*
 * Reacts to an empty flat number event on the address sheet. It reads the message from the config
 * held by the sheet's config view model, shows it on the flat number field, then focuses that
 * field and opens the keyboard. Unlike the watchers, which pass an empty message, it takes its
 * text from the config repository.
 */
package app.core.common.support.shared.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sydevan.me.data.model.Event;
import app.core.common.support.internal.misc.ConfigViewModel;
import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

import java.util.Objects;

/**
 * On an event, shows the empty flat name error and moves focus and the keyboard to the flat number
 * field.
 */
public final class StatusObserver implements Observer {

    public final LocationAddressBottomSheet sheet;

    @Override
    public final void onChanged(Object obj) {
        // requireNonNull throws at once if the observer was made with a null sheet.
        LocationAddressBottomSheet locationAddressBottomSheet = this.sheet;
        Event event = (Event) obj;
        Objects.requireNonNull(locationAddressBottomSheet);
        // Null events and events already handled do nothing.
        if (event != null && !event.isAlreadyHandled()) {
            ConfigViewModel addressViewModel = locationAddressBottomSheet.configViewModel;
            // Any missing step in the config chain gives an empty message instead of throwing.
            locationAddressBottomSheet.validateFlatNumber((addressViewModel.component.appComponents.configRepository.getConfig() == null || addressViewModel.component.appComponents.configRepository.getConfig().data == null || addressViewModel.component.appComponents.configRepository.getConfig().data.getErrorMessages() == null || addressViewModel.component.appComponents.configRepository.getConfig().data.getErrorMessages().getVALIDATION() == null || addressViewModel.component.appComponents.configRepository.getConfig().data.getErrorMessages().getVALIDATION().getEmptyFlatName() == null) ? "" : addressViewModel.component.appComponents.configRepository.getConfig().data.getErrorMessages().getVALIDATION().getEmptyFlatName());
            // Focus and a visible cursor are set before the keyboard request, so typing lands in
            // the flat number field.
            locationAddressBottomSheet.etFlatNo.requestFocus();
            locationAddressBottomSheet.etFlatNo.setCursorVisible(true);
            // getContext is null once the sheet is detached; the exception that getSystemService
            // then throws is caught by the catch below.
            Context context = locationAddressBottomSheet.getContext();
            View view = locationAddressBottomSheet.etFlatNo;
            // Any exception from showing the keyboard is swallowed; the error and focus are
            // already set by then.
            try {
                ((InputMethodManager) context.getSystemService("input_method")).toggleSoftInputFromWindow(view.getApplicationWindowToken(), 2, 0);
            } catch (Exception unused) {
            }
        }
    }

    public StatusObserver(LocationAddressBottomSheet locationAddressBottomSheet) {
        this.sheet = locationAddressBottomSheet;
    }
}

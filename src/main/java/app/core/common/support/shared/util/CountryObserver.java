/*
 * Observes the event raised when the building name is missing and points the customer to that
 * field.
 */
package app.core.common.support.shared.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

import androidx.lifecycle.Observer;

/**
 * An address refused for an empty building name: the sheet says so and puts the cursor there.
 */
public final class CountryObserver implements Observer<Event> {
    public final LocationAddressBottomSheet sheet;

    public CountryObserver(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Event event) {
        // Skips null or handled events, and skips a sheet without a view, since the fields it
        // touches belong to that view.
        if (event == null || event.isAlreadyHandled() || sheet.getView() == null) {
            return;
        }
        event.getData();
        // The message comes from a string resource, unlike the flat number error, which
        // StatusObserver reads from config.
        sheet.validateBuildingName(sheet.getString(com.ph.egypt.R.string.empty_building_name));
        sheet.etBuildingName.requestFocus();
        sheet.etBuildingName.setCursorVisible(true);
    }
}

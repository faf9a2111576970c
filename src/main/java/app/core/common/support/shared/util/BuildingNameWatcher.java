/*
 * Watches the building name field; each finished edit resets the field's validation message and
 * then refreshes the continue state.
 */
package app.core.common.support.shared.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

/**
 * Typing a building name clears its error and updates whether the address can be sent.
 */
public final class BuildingNameWatcher implements TextWatcher {
    public final LocationAddressBottomSheet sheet;

    public BuildingNameWatcher(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty message is passed so that the error goes away as soon as the customer types,
        // before the state is recomputed.
        sheet.validateBuildingName("");
        sheet.updateContinueState();
    }
}

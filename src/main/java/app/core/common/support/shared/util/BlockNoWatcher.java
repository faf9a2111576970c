/*
 * Watches the block number field and, once an edit is applied, asks the address sheet to recompute
 * its continue state; the two earlier callbacks are left empty.
 */
package app.core.common.support.shared.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

/**
 * Typing how to reach the place updates whether the address can be sent.
 */
public final class BlockNoWatcher implements TextWatcher {
    public final LocationAddressBottomSheet sheet;

    public BlockNoWatcher(LocationAddressBottomSheet sheet) {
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
        // Runs after every change, pastes and deletions included, so the sheet sees the new text.
        sheet.updateContinueState();
    }
}

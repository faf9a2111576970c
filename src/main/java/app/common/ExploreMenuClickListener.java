/*
 * Handles the location sheet's explore-menu click by closing the sheet and then asking the confirm
 * listener to open the menu.
 */
package app.common;

import android.view.View;

import app.core.common.support.internal.misc.AppBottomSheet;

/**
 * Closes the location sheet and opens the menu.
 */
public final class ExploreMenuClickListener implements View.OnClickListener {
    public final AppBottomSheet sheet;
    public final LocationConfirmListener listener;

    public ExploreMenuClickListener(AppBottomSheet sheet, LocationConfirmListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the menu is requested, so the sheet is already closing
        // when the menu opens.
        sheet.dismiss();
        listener.onExploreMenu();
    }
}

package app.core.common.support.internal.misc;

import android.widget.AutoCompleteTextView;

/**
 * Records when the dropdown closed so a tap that arrives right after can be told apart from a new
 * open.
 */
public class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownMenuDelegate dropdown;

    public DropdownDismissListener(DropdownMenuDelegate dropdown) {
        this.dropdown = dropdown;
    }

    // make sure to update the flag and time after interactions with dropdown.
    @Override public void onDismiss() {
        dropdown.popupDismissed = true;
        dropdown.lastDismissTime = System.currentTimeMillis();
        // Passing false resets the end icon to its closed state.
        DropdownMenuDelegate.updateEndIcon(dropdown, false);
    }
}

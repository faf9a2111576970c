/*
 * Text watcher on the pickup screen that toggles the proceed button from the instructions text. It
 * acts only when a store is selected and the carhop radio button exists and is checked.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * A carhop pickup needs instructions before it can proceed: the proceed button looks enabled only
 * once a store is chosen and, for carhop, the instructions are filled in.
 */
public final class DeliveryInstructionsWatcher implements TextWatcher {
    public final DeliveryPickupFragment fragment;

    public DeliveryInstructionsWatcher(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // In any other mode, or with no store chosen, the button's state is left exactly as it
        // was.
        if (fragment.selectedPickupStore == null || fragment.rbPickupCarhop == null || !fragment.rbPickupCarhop.isChecked()) {
            return;
        }
        // Trimming means whitespace alone counts as empty. For example, "  " disables the button,
        // while " A1 " enables it.
        if (s.toString().trim().length() > 0) {
            fragment.enableProceedButton();
        } else {
            fragment.setProceedButtonDisabledStyle();
        }
    }
}

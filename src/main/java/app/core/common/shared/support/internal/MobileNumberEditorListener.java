/*
 * Keyboard action listener for the number field that checks the number when the user presses Done.
 */
package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

public final class MobileNumberEditorListener implements TextView.OnEditorActionListener {
   public final AddNumberFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    AddNumberFragment fragment = this.fragment;
    // Only the Done action validates, and the number is trimmed first.
    if (actionId == EditorInfo.IME_ACTION_DONE) {

            // The keyboard is hidden whatever the outcome of the check.
            fragment.hideKeyboard();
            // The boolean result is dropped. A failing number posts its error, while a passing one
            // posts nothing, unlike submitNumber, which posts "".
            fragment.addNumberViewModel.validateMobileNumber(fragment.selectedValidation, fragment.etMobileNumber.getText().toString().trim());
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }

    public MobileNumberEditorListener(AddNumberFragment fragment) {
        this.fragment = fragment;
    }
}

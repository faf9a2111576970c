/*
 * Keeps an owning fragment's character counter and submit button in step with edits to a text
 * field, refreshing the counter first and then the button after each change.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final AccountDeleteFeedbackFragment owner;

    public TextChangeWatcher(AccountDeleteFeedbackFragment accountDeleteFeedbackFragment) {
        this.owner = accountDeleteFeedbackFragment;
    }

    public void afterTextChanged(Editable s) {
        // Each callback rejects a null argument through the Kotlin runtime parameter check, even
        // where it does nothing else.
        Intrinsics.checkNotNullParameter(s, "s");
        this.owner.updateCharCounter();
        this.owner.updateSubmitButton();
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}

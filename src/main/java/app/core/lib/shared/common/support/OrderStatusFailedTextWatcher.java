/*
 * Watches the failure description field. After each edit it resets the field's error display and
 * lets the screen recheck its send-failed button.
 */
package app.core.lib.shared.common.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.ph.egypt.R;

/**
 * Clears the empty-description error as soon as the failure description is edited.
 */
public class OrderStatusFailedTextWatcher implements TextWatcher {
    public final OrderStatusFragment fragment;

    public OrderStatusFailedTextWatcher(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the state after an edit matters, so this stays empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit: it hides the error text, restores the normal background, then
     * rechecks the send button.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // The error is hidden even when the edit leaves the field empty; this watcher never shows
        // it again.
        fragment.tvEmptyDesFailed.setVisibility(View.GONE);
        fragment.etDescriptionFailed.setBackground(
                androidx.core.content.ContextCompat.getDrawable(fragment.getContext(), R.drawable.rating_desc_bg));
        // Checked last, after the field's look is reset, so the button reflects the edited text.
        OrderStatusFragment.updateSendFailedButtonState(fragment);
    }
}

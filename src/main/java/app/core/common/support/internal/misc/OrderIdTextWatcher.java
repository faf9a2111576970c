/*
 * Acts only in afterTextChanged, once the edit is applied, so updateSubmitColors reads the field's
 * current text.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * Typing an order number clears its error; the submit button looks active once both fields hold
 * text.
 */
public class OrderIdTextWatcher implements TextWatcher {
    public final TrackOrderFragment fragment;

    public OrderIdTextWatcher(TrackOrderFragment fragment) {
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
        // Passing null as the text removes the order number error while the user types.
        fragment.updateErrorText(fragment.neuOrderId, fragment.tvOrderIdError, null);
        updateSubmitColors(fragment);
    }

    /**
     * Public and static, so it needs only the fragment and can be called from outside this
     * watcher.
     */
    public static void updateSubmitColors(TrackOrderFragment fragment) {
        // Both fields must be non-empty; for example, order id 123 with an empty mobile number
        // takes the else branch.
        if (!StringUtils.isEmpty(ViewUtils.getEditTextText(fragment.etOrderId))
                && !StringUtils.isEmpty(ViewUtils.getEditTextText(fragment.tilMobileNum))) {
            TrackOrderFragment.applyEnabledSubmitColors(fragment);
        } else {
            fragment.applySubmitButtonColors();
        }
    }
}

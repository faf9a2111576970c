/*
 * Text watcher on the dine-in store-number field. While the field is enabled, it labels the submit
 * button and shows it only when the trimmed text is not empty.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Shows the submit button of the dine-in store-number field once something is typed in it.
 */
public final class DineInManualWatcher implements TextWatcher {
    public final DineInFragment fragment;

    public DineInManualWatcher(DineInFragment fragment) {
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
        // A locked field keeps its "change" button.
        if (fragment.etManualStore.isEnabled()) {
            // The label is reset on every edit, which replaces any other text the button held.
            fragment.tvManualSubmit.setText(fragment.getString(com.ph.egypt.R.string.submit_store_id));
            // Whitespace alone hides the button. For example, " " gives GONE and "12" gives
            // VISIBLE.
            fragment.tvManualSubmit.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Text watcher on the carhop screen that asks the fragment to restyle its proceed button after
 * every edit. The fragment's own method decides the style.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * The carhop order needs the car's details: the proceed button looks enabled only once a store is
 * chosen and the details are filled in.
 */
public final class DeliveryInstructionsTextWatcher implements TextWatcher {
    public final CarhopFragment fragment;

    public DeliveryInstructionsTextWatcher(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the finished edit matters, so the other two callbacks stay empty. The new text is not
     * read here.
     */
    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateProceedButtonStyle();
    }
}

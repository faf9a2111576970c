/*
 * Text watcher that restyles the dine-in proceed button after each edit of the table note. The
 * fragment decides the colours from its current state.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Keeps the dine-in proceed button's look in step with the chosen store as the table note changes.
 */
public final class DineInInstructionWatcher implements TextWatcher {
    public final DineInFragment fragment;

    public DineInInstructionWatcher(DineInFragment fragment) {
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
        // The note's text is not read here; any change triggers a full recolouring.
        fragment.applyProceedButtonColors();
    }
}

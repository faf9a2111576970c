/*
 * Wraps an action so that it and the dismiss happen in one click; the action runs first, so if it
 * throws, the snackbar stays open.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Runs a snackbar's action, then closes the snackbar.
 */
public class SnackbarActionListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}

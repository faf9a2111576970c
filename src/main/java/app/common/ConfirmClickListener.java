/*
 * Turns a view click into a dialog's confirm action. Every click, repeats included, calls
 * onConfirm on the given listener.
 */
package app.common;

import android.view.View;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Hands a click on a dialog's confirm button to its action listener.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;

    public ConfirmClickListener(DialogFactory.DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onConfirm();
    }
}

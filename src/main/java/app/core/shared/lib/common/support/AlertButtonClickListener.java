/*
 * Single-button handler for an alert sheet, built with the sheet to close and the listener to
 * notify.
 */
package app.core.shared.lib.common.support;

import android.app.Dialog;
import android.view.View;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * The button of an alert sheet: the sheet closes and the listener hears the answer.
 */
public final class AlertButtonClickListener implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;
    public final Dialog sheet;

    public AlertButtonClickListener(DialogFactory.DialogActionListener listener, Dialog sheet) {
        this.listener = listener;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before onConfirm runs, so whatever the listener does starts after
        // the sheet has begun closing.
        sheet.dismiss();
        listener.onConfirm();
    }
}

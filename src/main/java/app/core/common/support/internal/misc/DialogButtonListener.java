/*
 * Click listener for a sheet's button that closes the sheet and then reports the positive answer.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * The button of a sheet: the sheet closes and the listener gets the positive answer.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog sheet;
    public final DialogFactory.DialogActionListener listener;

    public DialogButtonListener(Dialog sheet, DialogFactory.DialogActionListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the listener runs with the sheet already gone, so anything it
        // opens does not sit on top of it.
        sheet.dismiss();
        listener.onPositive();
    }
}

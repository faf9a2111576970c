/*
 * Click handler that calls onPrimaryAction on the given listener and does nothing when the
 * listener is null; it holds no dialog and does not dismiss one.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final DialogUtils.DialogActionListener callback;

    public ItemClickListener2(DialogUtils.DialogActionListener dialogActionListener) {
        this.callback = dialogActionListener;
    }

    @Override
    public final void onClick(final View v) {
        if (this.callback != null) {
            this.callback.onPrimaryAction();
        }
    }
}

/*
 * Runnable that calls method a on the ToolTipPopup it was given, so the call can be handed to
 * anything that runs a Runnable.
 */
package app.core.common.support.internal.misc;

import com.facebook.login.widget.ToolTipPopup;

public class ToolTipDismissTask implements Runnable {
    public final ToolTipPopup popup;

    public ToolTipDismissTask(ToolTipPopup toolTipPopup) {
        this.popup = toolTipPopup;
    }

    @Override
    public void run() {
        this.popup.a();
    }
}

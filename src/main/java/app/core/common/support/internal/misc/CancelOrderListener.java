/*
 * Logs the cancel tap to analytics with "cancel" and "Nil", then dismisses the sheet that was
 * passed in at construction.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * The cancel button of the fast-pay countdown: the sheet closes before the timer pays.
 */
public final class CancelOrderListener implements View.OnClickListener {
    public final AppBottomSheet sheet;

    public CancelOrderListener(AppBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackLightningPayTimerPopup("cancel", "Nil");
        sheet.dismiss();
    }
}

/*
 * Stops the countdown, closes the sheet, then calls the callback's onCancel. The timer and the
 * callback are supplied by whoever builds the sheet.
 */
package app.core.common.support.internal.misc;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The cancel button of the repeated order's countdown sheet: the countdown stops and the sheet closes first.
 */
public final class CancelOrderClickListener implements View.OnClickListener {
    public final CountDownTimer timer;
    public final ReorderTimerCallback callback;

    public CancelOrderClickListener(CountDownTimer timer, ReorderTimerCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        timer.cancel();
        // This closes whichever sheet DialogFactory currently holds in its static field, not a
        // sheet passed in, so that field must point at the countdown sheet.
        DialogFactory.currentBottomSheet.dismiss();
        callback.onCancel();
    }
}

/*
 * CountDownTimer that on each tick writes the whole seconds left into timerView and moves
 * progressBar down toward zero. On finish it dismisses DialogFactory's current bottom sheet and
 * calls the callback, but only if that sheet is still showing.
 */
package app.core.common.support.internal.misc;

import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The repeated order's countdown: the seconds left and the ring count down each second; when it
 * runs out with its sheet still open, the sheet closes and the order is placed.
 */
public final class ReorderCountDownTimer extends CountDownTimer {
    public final AppCompatTextView timerView;
    public final long totalMillis;
    public final CircularProgressBar progressBar;
    public final ReorderTimerCallback callback;

    public ReorderCountDownTimer(long millisInFuture, long countDownInterval, AppCompatTextView timerView, long totalMillis,
                                 CircularProgressBar progressBar, ReorderTimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.timerView = timerView;
        this.totalMillis = totalMillis;
        this.progressBar = progressBar;
        this.callback = callback;
        // The ring's maximum is totalMillis in seconds, so 10000 ms gives 10, on the same scale as
        // onTick. totalMillis is separate from millisInFuture; if the two differ, the ring does
        // not start full.
        progressBar.setProgressMax(totalMillis / 1000f);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows 4.
        DialogFactory.setIntText((int) (millisUntilFinished / 1000), timerView);
        progressBar.setProgress(millisUntilFinished / 1000f);
    }

    @Override
    public void onFinish() {
        // If the sheet is already closed, the timer ends without calling onTimerFinished.
        if (DialogFactory.currentBottomSheet.isShowing()) {
            DialogFactory.currentBottomSheet.dismiss();
            callback.onTimerFinished();
        }
    }
}

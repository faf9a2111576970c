package app.core.common.support.internal.misc;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The repeated order's countdown: the seconds left and the ring count down each second; when it
 * runs out with its sheet still open, the sheet closes and the order is placed.
 */
public final class ReorderCountDownTimer extends CountDownTimer {
    public final TextView timerView;
    public final long totalMillis;
    public final CircularProgressBar progressBar;
    public final ReorderTimerCallback callback;

    public ReorderCountDownTimer(long millisInFuture, long countDownInterval, TextView timerView, long totalMillis,
                                 CircularProgressBar progressBar, ReorderTimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.timerView = timerView;
        this.totalMillis = totalMillis;
        this.progressBar = progressBar;
        this.callback = callback;
        progressBar.setProgressMax(totalMillis / 1000f);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        DialogFactory.updateTimerText((int) (millisUntilFinished / 1000), timerView);
        progressBar.setProgress(millisUntilFinished / 1000f);
    }

    @Override
    public void onFinish() {
        if (DialogFactory.currentSheet != null && DialogFactory.currentSheet.isShowing()) {
            DialogFactory.currentSheet.dismiss();
            callback.onTimerFinished();
        }
    }
}

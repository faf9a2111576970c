/*
 * On each tick, writes the whole seconds left to the text view and gives the ring the same seconds
 * as a float; on finish, closes the sheet if it is still open and then tells the listener.
 */
package app.core.common.support.internal.misc;

import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The fast-pay countdown: the seconds left and the ring count down each second; when it runs out
 * with its sheet still open, the sheet closes and the order is paid.
 */
public final class LightningCountDownTimer extends CountDownTimer {
    public final AppCompatTextView timerView;
    public final long totalMillis;
    public final CircularProgressBar progressBar;
    public final AppBottomSheet sheet;
    public final LightningTimerListener listener;

    public LightningCountDownTimer(long millisInFuture, long countDownInterval, AppCompatTextView timerView, long totalMillis,
                                   CircularProgressBar progressBar, AppBottomSheet sheet, LightningTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.timerView = timerView;
        this.totalMillis = totalMillis;
        this.progressBar = progressBar;
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: with 4,999 ms left the text shows 4, while the ring gets
        // 4.999.
        DialogFactory.setIntText((int) (millisUntilFinished / 1000), timerView);
        progressBar.setProgress(millisUntilFinished / 1000f);
    }

    @Override
    public void onFinish() {
        // If the sheet was already closed, finishing does nothing, so no payment starts.
        if (sheet.isShowing()) {
            sheet.dismiss();
            listener.onTimerFinished();
        }
    }
}

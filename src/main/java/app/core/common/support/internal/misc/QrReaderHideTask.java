/*
 * Hides a QRCodeReaderView's overlay if it is visible; then, when both the overlay and
 * hideOverlayRunnable exist, it posts that runnable again on the view's handler after
 * hideDelayMillis.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.torlevex.qr.ui.QRCodeReaderView;

public class QrReaderHideTask implements Runnable {

    public final QRCodeReaderView view;

    public QrReaderHideTask(QRCodeReaderView view){
        this.view = view;
    }

    @Override
    public void run() {
        if (view.overlayView != null){
            if(view.overlayView.getVisibility() == View.VISIBLE){
                view.overlayView.setVisibility(View.GONE);
            }
        }
        if(view.overlayView != null){
            if(view.hideOverlayRunnable != null){
                view.handler.postDelayed(view.hideOverlayRunnable, view.hideDelayMillis);
            }
        }
    }
}

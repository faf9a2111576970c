/*
 * Runs when the scanner's no-barcode timer fires. It shows the alignment hint unless the camera
 * source is gone or a scan is being processed.
 */
package app.core.common.support.internal.misc;

import com.torlevex.qr.ui.QRCodeReaderView;

/**
 * Tells the user, when the camera has seen no code for a while, how to hold the code.
 */
public class NoBarcodeErrorTask implements Runnable {
    public final QRCodeReaderView view;

    public NoBarcodeErrorTask(QRCodeReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The flag is cleared first, so a new timer may start even when no message is shown.
        view.noBarcodeTimerStarted = false;
        if (view.cameraSource != null && !view.isProcessing) {
            view.showMessage(view.getContext(), view.alignmentMessage());
        }
    }
}

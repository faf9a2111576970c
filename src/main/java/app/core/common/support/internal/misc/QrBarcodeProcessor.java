package app.core.common.support.internal.misc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.torlevex.qr.ui.QRCodeReaderView;

/**
 * On a frame with detections, further frames are locked out for one second. It then accepts only a
 * single barcode carrying a URL. Empty frames schedule a delayed no-barcode message.
 */
public class QrBarcodeProcessor implements Detector.Processor<Barcode> {

    public final QRCodeReaderView qrView;
    public final String analyticsCategory, analyticsAction, analyticsLabel;


    public QrBarcodeProcessor(QRCodeReaderView qrView, String analyticsCategory,
                              String analyticsAction, String analyticsLabel) {
        this.qrView = qrView;
        this.analyticsCategory = analyticsCategory;
        this.analyticsAction = analyticsAction;
        this.analyticsLabel = analyticsLabel;
    }

    @Override
    public void receiveDetections(final Detector.Detections<Barcode> detections) {
        final SparseArray<Barcode> detectedItems = detections.getDetectedItems();

        // Check if frame contains a QR code and if so then get the URL embedded in it

        if (qrView.isProcessing) {
            // VALID barcode was found quite recently, hence ignore.
        } else {
            if (detectedItems.size() != 0) { // VALID STATE
                // set the flag to true so that it doesn't pick other barcodes in next 1000ms
                qrView.isProcessing = true;

                // Runs on the main thread because it updates the view.
                Handler handler = new Handler(Looper.getMainLooper());
                // The detections captured from this frame are checked after 1000 ms, not the
                // latest frame.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view should still be active when the handler kicks-in
                        if (qrView.cameraSource == null) {
                            // Clearing the flag lets later frames be processed again.
                            qrView.isProcessing = false;
                            return;
                        }

                        // Only a single detected barcode is accepted
                        Barcode barcode;
                        if (detectedItems.size() == 1) {
                            barcode = detectedItems.valueAt(0);
                        } else {
                            barcode = null;
                        }
                        if (barcode == null) {
                            // There isn't exactly one barcode
                            if (detectedItems.size() > 1) {
                                // Multiple barcodes were found in the view
                                qrView.showMessage(qrView.getContext(), QRCodeReaderView.getMultipleBarcodesMessage(qrView));
                            } else {
                                qrView.showMessage(qrView.getContext(), QRCodeReaderView.getInvalidBarcodeMessage(qrView));
                            }
                            qrView.logEvent("InValidQR", "QRScan", "");
                            qrView.isProcessing = false;
                        } else {
                            if (qrView.cameraSource == null) {
                                qrView.isProcessing = false;
                                return;
                            }

                            if (barcode.url != null && barcode.url.url != null) {
                                // isProcessing stays true after a URL is handed on; only the
                                // failure paths here clear it.
                                qrView.onUrlScanned(barcode.url.url, false);
                            } else {
                                qrView.logEvent("InValidQR", "QRScan", "");
                                qrView.showMessage(qrView.getContext(), QRCodeReaderView.getInvalidBarcodeMessage(qrView));
                                // Resetting this lets the next empty frame schedule the no-barcode
                                // message again.
                                qrView.noBarcodeTimerStarted = false;
                                qrView.isProcessing = false;
                            }

                        }
                    }
                }, 1000);
            } else { // NO BARCODES DETECTED
                // The code below implements a short-pause before showing the error message.
                // This is done to remove any flashes that might be caused by
                // intermittent frame drops in the source feed

                if (!qrView.noBarcodeTimerStarted) {
                    // mark the start of a new session of code detection
                    qrView.noBarcodeTimerStarted = true;
                    // Handler and task are created once and then reused.
                    if (qrView.noBarcodeHandler == null) {
                        qrView.noBarcodeHandler = new Handler(Looper.getMainLooper());
                        qrView.noBarcodeTask = new NoBarcodeErrorTask(qrView);
                    }
                    if (qrView.noBarcodeTask != null) {
                        // noBarcodeTimerStarted blocks rescheduling until something resets it.
                        qrView.noBarcodeHandler.postDelayed(qrView.noBarcodeTask, qrView.noBarcodeDelay);
                    }
                }
            }
        }
    }

    @Override public void release() {
        Log.d("TAG", "release: To prevent memory leaks barcode scanner has been stopped");
    }
}

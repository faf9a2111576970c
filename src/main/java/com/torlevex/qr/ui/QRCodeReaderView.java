/*
 * Hosts a camera preview with a message strip at the bottom, and drives a scan from a detected
 * link to a saved order location. The camera runs only when three things hold: startCamera has
 * asked for it, the surface exists, and the camera permission is granted. startPreview checks all
 * three, so every place that can make one of them true calls it again. A detected link goes to the
 * screen's validateQrCode, then a store lookup by number and location type, then a store
 * registration whose returned address is saved in the app preferences. Each text shown comes from
 * the configured errors when present, otherwise from a string resource.
 */
package com.torlevex.qr.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.torlevex.qr.model.QRConfigErrors;

import java.io.IOException;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BooleanCallback;
import app.core.common.support.internal.misc.NoBarcodeErrorTask;
import app.core.common.support.internal.misc.QrBarcodeProcessor;
import app.core.common.support.internal.misc.QrReaderHideTask;

/**
 * Scans a store's code with the camera: the code is a link naming the store's number. A code the
 * screen accepts is looked up for the screen's order mode and, when the store offers it, saved as
 * the order location; the screen is then told the saved address. Messages about unusable codes
 * are shown over the camera picture for a while.
 */
public class QRCodeReaderView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Every contact with the screen goes through this field. Most methods check it for null and
     * then do nothing or stop.
     */
    public QrScanListener listener;
    /** Which screen scans: 1 carhop, 2 dine-in, 3 drive-thru, 4 pickup. */
    public int scanMode;
    /**
     * Replaced only by a non-null config passed to startCamera or handleScannedStore, so a null
     * config keeps the earlier texts.
     */
    public QRConfigErrors errors;
    public CameraSource cameraSource;
    public BarcodeDetector detector;
    /**
     * This class only ever sets it to false: when validation, lookup or registration ends the
     * chain.
     */
    public boolean isProcessing;
    public boolean noBarcodeTimerStarted;
    public Handler noBarcodeHandler;
    public Runnable noBarcodeTask;
    /**
     * Milliseconds. setCode can replace this value and hideDelayMillis.
     */
    public long noBarcodeDelay = 10000L;
    /**
     * Runs the overlay hide task on the main thread. release drops everything still queued here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideOverlayRunnable;
    public long hideDelayMillis = 2500L;
    public final SurfaceView surfaceView;
    public final TextView overlayView;
    /**
     * True between surfaceCreated and surfaceDestroyed. The camera cannot start while it is false.
     */
    public boolean surfaceReady;
    /**
     * Set by startCamera and cleared by stopCamera. initScanner does not set it, so the camera
     * stays off until startCamera has been called.
     */
    public boolean cameraWanted;

    /**
     * Implemented by the hosting screen, which owns dialogs, permission requests, tracking and
     * navigation for the scanner.
     */
    public interface QrScanListener {
        void showInvalidStoreDialog(String storeId, String enteredCode);

        void showConfirmationDialog(String title, String desc, String primaryBtnText, String secondaryBtnText, DialogCallback listener);

        void checkQrCode(String code, BooleanCallback callback);

        /**
         * Answers through the callback whether the scanned text is a store code. onUrlScanned
         * continues to the lookup only on true.
         */
        void validateQrCode(String code, BooleanCallback callback);

        void onSelectFromListClick();

        void startForResult(int requestCode, Intent intent);

        /**
         * startCamera passes true while the system prompt may still appear, and false after a
         * permanent refusal.
         */
        void requestCameraPermission(boolean isOnce);

        void trackScanEvent(String analytics, String enumAction, String label, String source);

        void onScanSuccess();

        void onScanFailure();

        void onServiceTypeScanned(String serviceType);

        void onAddressSelected(String addressId);

        /**
         * Read once per lookup. The same value is sent as the lookup type and used as the address
         * subtype, such as "STORE", "CARHOP", "DINEIN" or "DRIVETHRU".
         */
        String getLocationType();

        /**
         * stopCamera calls this even when no camera source was ever built.
         */
        void onCameraClosed();
    }

    public interface DialogCallback {
        void onPositiveClick();

        void onNegativeClick();
    }

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    /**
     * Builds the children in code: the preview fills the view and the overlay sits hidden at the
     * bottom. The surface callback is registered so surfaceCreated can start the preview once the
     * surface exists.
     */
    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new TextView(context);
        overlayView.setGravity(Gravity.CENTER);
        overlayView.setBackgroundColor(0x99000000);
        overlayView.setTextColor(0xFFFFFFFF);
        overlayView.setPadding(24, 24, 24, 24);
        overlayView.setVisibility(View.GONE);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        surfaceView.getHolder().addCallback(this);
        // Created once so that showMessage removes the same instance it posted earlier.
        hideOverlayRunnable = new QrReaderHideTask(this);
    }

    /** The scanner's timings, as "wait-hide" in milliseconds (10000-2500 by default). */
    public void setCode(String timings) {
        // For example, "8000-3000" gives an 8000 ms wait and a 3000 ms hide delay. Without a dash,
        // only the wait changes, because parts[1] throws and the exception is swallowed. A
        // non-numeric first part changes neither value. timings must not be null, since the split
        // runs outside the try.
        String[] parts = timings.split("-");
        try {
            noBarcodeDelay = Long.parseLong(parts[0].trim());
            hideDelayMillis = Long.parseLong(parts[1].trim());
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Starts the camera picture once the camera may be used; otherwise the screen is asked for
     * the camera permission (once more, or through the settings after a permanent refusal).
     */
    public void startCamera(Activity activity, boolean permanentlyDenied, QRConfigErrors config) {
        // A null config keeps the texts set earlier.
        if (config != null) {
            errors = config;
        }
        // Set before the permission check so that a later grant, reported through
        // onActivityResult, can still start the preview.
        cameraWanted = true;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startPreview();
        } else if (listener != null) {
            // Without a listener a missing permission is simply left alone.
            listener.requestCameraPermission(!permanentlyDenied);
        }
    }

    /** Builds the code detector and camera of a shown scanner. */
    public void initScanner(Activity activity) {
        // Built once and limited to QR codes. The processor is handed this view and the tracking
        // labels it reports with.
        if (detector == null) {
            detector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.QR_CODE).build();
            detector.setProcessor(new QrBarcodeProcessor(this, "QRScan", "Scan", ""));
        }
        if (cameraSource == null) {
            // The camera source feeds frames to the detector, so it can only be built after the
            // detector exists.
            cameraSource = new CameraSource.Builder(activity, detector).setAutoFocusEnabled(true).build();
        }
        // This still does nothing unless startCamera has set cameraWanted and the surface is
        // ready.
        startPreview();
    }

    @SuppressLint("MissingPermission")
    public final void startPreview() {
        // Any unmet condition returns quietly. Whatever later satisfies that condition calls this
        // method again.
        if (!cameraWanted || !surfaceReady || cameraSource == null
                || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // The permission is checked just above, which is why the lint warning is suppressed.
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            // A failed start shows a message instead of throwing. cameraSource stays set, so a
            // later call tries again.
            showMessage(getContext(), getContext().getString(R.string.qr_camera_unavailable));
        }
    }

    public void stopCamera() {
        // Cleared first so a later surfaceCreated or onActivityResult does not restart the camera.
        cameraWanted = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
        if (listener != null) {
            listener.onCameraClosed();
        }
    }

    public void release() {
        // Removing every callback also drops a pending overlay hide, so a message on screen stays
        // visible.
        handler.removeCallbacksAndMessages(null);
        if (noBarcodeHandler != null) {
            noBarcodeHandler.removeCallbacksAndMessages(null);
        }
        if (cameraSource != null) {
            cameraSource.release();
            // Nulled so a later initScanner builds a new detector and camera instead of reusing
            // released ones.
            cameraSource = null;
        }
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    /** Back from the settings screen or a permission request: the camera may be usable now. */
    public void onActivityResult(int requestCode, Intent data) {
        // The request code and data are not read; the method only retries the preview, which
        // checks the permission itself.
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // cameraWanted is left alone, so the camera restarts by itself when the surface is created
        // again.
        surfaceReady = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Static so the detection processor can fetch the text for the view it holds.
     */
    public static String getInvalidBarcodeMessage(QRCodeReaderView view) {
        return view.errors != null && view.errors.invalidQr != null ? view.errors.invalidQr
                : view.getContext().getString(R.string.qr_invalid_code);
    }

    /**
     * Uses the configured unableToReadQr text, or the many-codes resource when that text is
     * missing.
     */
    public static String getMultipleBarcodesMessage(QRCodeReaderView view) {
        return view.errors != null && view.errors.unableToReadQr != null ? view.errors.unableToReadQr
                : view.getContext().getString(R.string.qr_many_codes);
    }

    public final String alignmentMessage() {
        return errors != null && errors.qrAlignmentError != null ? errors.qrAlignmentError
                : getContext().getString(R.string.qr_align_code);
    }

    /** Shows a message over the camera picture until the hide delay has passed. */
    public void showMessage(Context context, String message) {
        overlayView.setText(message);
        overlayView.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the timer. With 2500 ms, messages at 0 ms and
        // 2000 ms hide at 4500 ms, not at 2500 ms.
        handler.removeCallbacks(hideOverlayRunnable);
        handler.postDelayed(hideOverlayRunnable, hideDelayMillis);
    }

    public void logEvent(String action, String label, String source) {
        if (listener != null) {
            // Every scan event goes under the fixed "QRScan" category.
            listener.trackScanEvent("QRScan", action, label, source);
        }
    }

    /** A store number no store has: the user may pick a store from the list instead. */
    public void showInvalidStore(String code) {
        if (listener != null) {
            // The scanned number is formatted into the unknown-store resource text.
            showSelectFromList(getContext().getString(R.string.qr_store_number_unknown, code));
        }
    }

    /**
     * A store that does not offer this screen's order mode (the flags are the store's delivery,
     * takeaway, dine-in and carhop services): the user may pick a store from the list instead.
     */
    public void handleScannedStore(int delivery, int takeaway, int dineIn, int carhop, String serviceName,
                                   QRConfigErrors config, String brand) {
        // fetchStore passes the location type as serviceName, and the current errors as config, so
        // errors stays the same in that case.
        if (config != null) {
            errors = config;
        }
        if (listener == null) {
            return;
        }
        // A configured description replaces the whole message, including the service name.
        String message = errors != null && errors.invalidStoreDescription != null ? errors.invalidStoreDescription
                : getContext().getString(R.string.qr_store_no_service, serviceName);
        showSelectFromList(message);
    }

    /** The invalid-store dialog: its positive button lets the user pick a store from the list. */
    public final void showSelectFromList(String message) {
        // Callers check listener first. It is read again when a button is tapped.
        String title = errors != null && errors.invalidStoreHeader != null ? errors.invalidStoreHeader
                : getContext().getString(R.string.oops);
        String select = errors != null && errors.invalidStorePositiveButton != null ? errors.invalidStorePositiveButton
                : getContext().getString(R.string.select_from_list);
        String dismiss = errors != null && errors.invalidStoreNegativeButton != null ? errors.invalidStoreNegativeButton
                : getContext().getString(R.string.dismiss);
        // The negative button does nothing in this view.
        listener.showConfirmationDialog(title, message, select, dismiss, new DialogCallback() {
            @Override
            public void onPositiveClick() {
                listener.onSelectFromListClick();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * A scanned link: the screen decides whether it is a store code, and the store it names is
     * then looked up and taken.
     */
    public void onUrlScanned(String url, boolean fromGallery) {
        if (listener == null) {
            // With no screen to report to, the chain ends here.
            isProcessing = false;
            return;
        }
        listener.validateQrCode(url, valid -> {
            if (!valid) {
                logEvent("InValidQR", "QRScan", "");
                // An invalid code shows the overlay text, tracks "InValidQR" and reports failure,
                // and the camera keeps running.
                showMessage(getContext(), getInvalidBarcodeMessage(this));
                listener.onScanFailure();
                isProcessing = false;
                return;
            }
            fetchStore(storeNumberOf(url));
        });
    }

    /** The store number a code names: its "storeNo" parameter, else its last path segment. */
    public static String storeNumberOf(String url) {
        // A link whose query has storeNo=45 gives "45" even if its path ends in 123. Without that
        // parameter, a path ending in segment 123 gives "123". With neither, the result is null.
        Uri uri = Uri.parse(url);
        String number = uri.getQueryParameter("storeNo");
        return number != null ? number : uri.getLastPathSegment();
    }

    public final void fetchStore(String storeNumber) {
        // The type is read once and passed to registerStore, so lookup and registration always use
        // the same value.
        String type = listener.getLocationType();
        ApiService.getInstance().apiClient.getStoreByNo(storeNumber, type).enqueue(new NetworkCallback<Store>() {
            @Override
            public void onResponse(Result<Store> result) {
                if (listener == null) {
                    return;
                }
                // A found store keeps isProcessing untouched until the registration responds.
                if (result.isSuccessful() && result.getData() != null) {
                    registerStore(result.getData(), type);
                    return;
                }
                isProcessing = false;
                listener.onScanFailure();
                // Without a failure response the code is 0, which falls to the unknown-store
                // dialog.
                int code = result.getFailureResponse() != null ? result.getFailureResponse().getCode() : 0;
                // Code 411 opens the store-without-this-service dialog. Code 409 shows its server
                // message in the overlay, but only when the message is present. Any other case
                // opens the unknown-store dialog for the scanned number.
                if (code == 411) {
                    handleScannedStore(0, 0, 0, 0, type, errors, "");
                } else if (code == 409 && result.getFailureResponse().getMessage() != null) {
                    showMessage(getContext(), result.getFailureResponse().getMessage());
                } else {
                    showInvalidStore(storeNumber);
                }
            }
        });
    }

    /** Saves the scanned store as the order location and tells the screen the saved address. */
    public final void registerStore(Store store, String subType) {
        // "STORE" and "CARHOP" are registered as "PICKUP". Any other subtype, for example
        // "DINEIN", is used as the type unchanged.
        String addressType = "STORE".equals(subType) || "CARHOP".equals(subType) ? "PICKUP" : subType;
        store.setAddressType(addressType);
        store.setAddressSubType(subType);
        StoreRegisterRequest request = new StoreRegisterRequest(store.getStoreId(), addressType, subType, store.getAreaId());
        ApiService.getInstance().apiClient.registerStore(request).enqueue(new NetworkCallback<Address>() {
            @Override
            public void onResponse(Result<Address> result) {
                // Cleared on every response, before the listener check.
                isProcessing = false;
                if (listener == null) {
                    return;
                }
                if (!result.isSuccessful()) {
                    listener.onScanFailure();
                    // Prefers the server's failure message, and uses the invalid-code text only
                    // when there is no failure response.
                    showMessage(getContext(), result.getFailureResponse() != null ? result.getFailureResponse().getMessage()
                            : getInvalidBarcodeMessage(QRCodeReaderView.this));
                    return;
                }
                SavedAddress savedAddress = new SavedAddress();
                savedAddress.setStore(store);
                savedAddress.setAddress(result.getData());
                // "DINEIN" maps to 4, "DRIVETHRU" to 5, and every other subtype to 1.
                savedAddress.setDeliveryType("DINEIN".equals(subType) ? 4 : "DRIVETHRU".equals(subType) ? 5 : 1);
                savedAddress.setTime(System.currentTimeMillis());
                // Address, mode and menu ids are written before the listener calls, so they are
                // already in preferences when onScanSuccess runs.
                AppPreferences.getInstance().saveAddress(savedAddress);
                AppPreferences.getInstance().setCurrentMode(subType);
                AppPreferences.getInstance().setMenuId(store.getMenuId());
                AppPreferences.getInstance().setMenuTempId(store.getMenuTempId());
                listener.onScanSuccess();
                // A successful response with no data reports a null address id.
                listener.onAddressSelected(result.getData() != null ? result.getData().addressId : null);
            }
        });
    }
}

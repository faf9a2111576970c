/*
 * Exposes the QR scanner's timing and error texts as live data, records scan attempts to
 * analytics, and keeps a camera-prompt flag. loadQrTimes reads two preferences, and loadQrErrors
 * reads the config repository; each pushes one value into its live data. logQrAttempt sends a
 * QR_code_attempt event, and the camera flag is read from and written to a boolean preference.
 * onCleared drops the data source and both live-data fields, so no method here may run after it.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.VALIDATION;
import com.torlevex.qr.model.QRConfigErrors;

import java.util.Objects;

public class PickupViewModel extends SettingsViewModel {
    public QrDataSource qrDataSource;
    public MutableLiveData<QRConfigErrors> qrErrorsLiveData = new MutableLiveData<>();
    public MutableLiveData<String> qrTimeLiveData = new MutableLiveData<>();

    public PickupViewModel(QrDataSource qrDataSource) {
        super(qrDataSource);
        this.qrDataSource = qrDataSource;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // With these nulled, a later call fails with NullPointerException instead of acting on a
        // cleared model.
        this.qrDataSource = null;
        this.qrTimeLiveData = null;
        this.qrErrorsLiveData = null;
    }

    public void logQrAttempt(String str, String str2) {
        QrDataSource dataSource = this.qrDataSource;
        // Throws NullPointerException when called after onCleared.
        Objects.requireNonNull(dataSource);
        Bundle bundle = new Bundle();
        // A null or empty store id or area is left out of the bundle, while user_type is always
        // sent.
        if (!StringUtils.isNullOrEmpty(str2)) {
            bundle.putString("store_id", str2);
        }
        bundle.putString("user_type", AnalyticsTracker.userType());
        if (!StringUtils.isNullOrEmpty(str)) {
            bundle.putString("area", str);
        }
        App.analytics.logEvent("QR_code_attempt", bundle);
    }

    /**
     * Publishes one string of the form "waitMs-hideMs". With both preferences unset, 10 s becomes
     * 10000 ms and the result is "10000-2500".
     */
    public void loadQrTimes() {
        QrDataSource dataSource = this.qrDataSource;
        MutableLiveData<String> mutableLiveData = this.qrTimeLiveData;
        Objects.requireNonNull(dataSource);
        // wait time is stored in seconds, hide time in milliseconds
        mutableLiveData.setValue(AppPreferences.getInstance().prefs.getLong("qr_wait_time", 10) * 1000L + "-" + AppPreferences.getInstance().prefs.getLong("qr_hide_time", 2500));
    }

    /**
     * Always publishes a new QRConfigErrors. If the config, its error messages or their VALIDATION
     * block is missing, none of its fields are set here.
     */
    public void loadQrErrors() {
        // qrDataSource is not checked, so this throws NullPointerException after onCleared.
        DataManager configRepository = this.qrDataSource.appComponents.configRepository;
        MutableLiveData<QRConfigErrors> mutableLiveData = this.qrErrorsLiveData;
        ConfigResource configResponse = configRepository.getConfig();
        QRConfigErrors qrConfigErrors = new QRConfigErrors();
        if (configResponse != null) {
            ConfigModel config = configResponse.config;
            if (config != null && config.getErrorMessages() != null && config.getErrorMessages().getVALIDATION() != null) {
                VALIDATION validation = config.getErrorMessages().getVALIDATION();
                qrConfigErrors.invalidStoreDescription = validation.getAlertInvalidStoreDescription();
                qrConfigErrors.invalidStoreHeader = validation.getAlertInvalidStoreHeader();
                qrConfigErrors.invalidStoreNegativeButton = validation.getAlertInvalidStoreNegBtn();
                qrConfigErrors.invalidStorePositiveButton = validation.getAlertInvalidStorePosBtn();
                qrConfigErrors.unableToReadQrDescription = validation.getAlertUnableToReadQRDes();
                qrConfigErrors.unableToReadQrHeader = validation.getAlertUnableTOReadQRHeader();
                qrConfigErrors.unableToReadQrNegativeButton = validation.getAlertUnableToReadQRNegBtn();
                qrConfigErrors.unableToReadQrPositiveButton = validation.getAlertUnableToReadQRPosBtn();
                qrConfigErrors.invalidQr = validation.getInvalidQR();
                qrConfigErrors.qrAlignmentError = validation.getQrAlignmentError();
                qrConfigErrors.unableToReadQr = validation.getUnableTOReadQR();
            }
        }
        mutableLiveData.setValue(qrConfigErrors);
    }

    public boolean getDontAskAgainCamera() {
        QrDataSource dataSource = this.qrDataSource;
        // Returns false when the flag was never stored.
        return AppPreferences.getInstance().prefs.getBoolean("dont_ask_again_camera", false);
    }

    public void setDontAskAgainCamera(boolean z) {
        QrDataSource dataSource = this.qrDataSource;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppPreferences.getInstance().prefs.edit().putBoolean("dont_ask_again_camera", z).apply();
    }

    /** The texts the store-code scanner shows when a code cannot be used, once loaded. */
    public QRConfigErrors getScanConfig() {
        // After onCleared the live-data field is null, so this call then throws
        // NullPointerException.
        return qrErrorsLiveData.getValue();
    }
}

/*
 * Runnable that fetches app settings for the application id on the calling thread, then moves to
 * the button's activity UI thread to show the tooltip.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.widget.LoginButton;

public class LoginButtonSettingsUpdater implements Runnable {
    public final LoginButton loginButton;
    public final String applicationId;

    public LoginButtonSettingsUpdater(LoginButton button, String applicationId) {
        this.loginButton = button;
        this.applicationId = applicationId;
    }

    public void run() {
        final AppSettingsInfo settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false);
        loginButton.getActivity().runOnUiThread(
            new Runnable() {
                public void run() {
                    // Visibility 0 is View.VISIBLE. The check runs on the UI thread at display
                    // time, so a button hidden while settings loaded shows no tooltip.
                    if (settings != null && settings.nuxEnabled && loginButton.getVisibility() == 0) {
                        loginButton.displayToolTip(settings.nuxContent);
                    }
                }
            }
        );
    }
}

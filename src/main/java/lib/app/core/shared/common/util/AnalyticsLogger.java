/*
 * Static helper that logs Firebase's select_content event through the app's shared
 * FirebaseAnalytics instance, with content type home_widget and the widget title as the item name.
 */
package lib.app.core.shared.common.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;

/**
 * Logs taps on the home widgets.
 */
public final class AnalyticsLogger {

    public static void logWidgetClick(String widgetTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "home_widget");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, widgetTitle);
        App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}

package com.sydevan.me;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.sydevan.me.data.db.DbHelper;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import app.core.common.support.internal.misc.AnalyticsEvent;
import lib.core.shared.support.common.internal.DatabaseCallback;
import app.core.common.support.internal.misc.EventBus;
import lib.core.shared.support.common.internal.TokenCompleteListener;
import lib.core.shared.support.common.internal.TokenContinuation;

public class App extends Application {

    public static Context appContext;
    public static FirebaseAnalytics firebaseAnalytics;
    public static CleverTapAPI cleverTapAPI;
    // The same objects under the names other screens use.
    public static Context context;
    public static App instance;
    public static FirebaseAnalytics analytics;
    public static CleverTapAPI cleverTapApi;
    public static CleverTapAPI eventTracker;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        synchronized (ActivityLifecycleCallback.class) {
            ActivityLifecycleCallback.register(this, null);
        }
        super.onCreate();
        // Kept static so code without a Context can reach the application context; it is set here
        // and nowhere else shown, so it stays null until onCreate runs.
        appContext = getApplicationContext();
        context = appContext;
        instance = this;
        cleverTapAPI = CleverTapAPI.getDefaultInstance(appContext);
        cleverTapApi = cleverTapAPI;
        eventTracker = cleverTapAPI;
        // Obtain the FirebaseAnalytics instance.
        // Firebase's init provider has made the default app before onCreate; on a host that runs no
        // content providers it is made here from the same google-services values (else a no-op).
        FirebaseApp.initializeApp(appContext);
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        analytics = firebaseAnalytics;
        // The value is in milliseconds: 10,800,000 ms is 3 hours.
        firebaseAnalytics.setSessionTimeoutDuration(10800000L);
        // CleverTap setup comes before Adjust and the database, so the notification channel task
        // is queued first.
        initCleverTapConfig();
        initAdjust();
        initDbHelper();
        // Registered after initAdjust so the callbacks find the session handler that initAdjust
        // may have created.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        initFcm();
        // Sent last, once the tracking instance has been set up by initAdjust.
        EventBus.trackEvent(new AnalyticsEvent("YOUR_ADJUST_EVENT_TOKEN"));
    }

    private void initFcm() {
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance();
        }
        // The token request runs asynchronously; TokenCompleteListener receives the result after
        // onCreate has returned.
        instance.getToken()
                .continueWith(TokenContinuation.INSTANCE)
                .addOnCompleteListener(new TokenCompleteListener(this));
    }

    private void initDbHelper() {
        Context context = appContext;
        Class dbClass = DbHelper.class;
        // Locking on the DbHelper class makes the null check and the assignment happen together,
        // so only one database instance is ever built.
        synchronized (dbClass) {
            if (DbHelper.instance == null) {
                RoomDatabase.Builder<DbHelper> builder = Room.databaseBuilder(context, dbClass, "Ph_db");
                // Destructive migration: requireMigration off, destructive downgrade allowed.
                builder.fallbackToDestructiveMigration();
                // The three migrations are passed in one call, in order.
                builder.addMigrations(DbHelper.MIGRATION_1_2, DbHelper.MIGRATION_2_3, DbHelper.MIGRATION_3_4);
                DatabaseCallback callback = new DatabaseCallback(context);
                builder.addCallback(callback);
                DbHelper.instance = (DbHelper) builder.build();
            }
        }
    }

    /**
     * Uses the default CleverTap instance if there is one, otherwise the first non-null entry in
     * the instance map. If both are missing it only logs and returns.
     */
    private void initCleverTapConfig() {
        Context context = appContext;
        CleverTapAPI api = CleverTapAPI.getDefaultInstance(context);
        if (api == null) {
            HashMap<String, CleverTapAPI> instances = CleverTapAPI.getInstances();
            if (instances != null && !instances.isEmpty()) {
                // Fall back to the first available CleverTap instance
                for (String key : instances.keySet()) {
                    api = instances.get(key);
                    if (api != null) {
                        break;
                    }
                }
            }
        }
        if (api == null) {
            Logger.v("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel");
        } else {
            try {
                // Set the Notification Channel ID in clevertap
                // The channel is created on the executor from the instance's config, not on the
                // calling thread. Errors thrown while setting up the task are logged through
                // CleverTap and are not rethrown.
                CleverTapAPI.createNotificationChannel(context, "PIZZAHUT_EGYPT", "Demo Shop",
                        "Demo Shop App", 5, true);
            } catch (Throwable e) {
                Logger.v("Failure creating Notification Channel", e);
            }
        }
    }

    private void initAdjust() {
        AdjustConfig adjustConfig = new AdjustConfig(appContext, "YOUR_ADJUST_APP_TOKEN", "production");
        adjustConfig.onAttributionChangedListener = new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        };
        adjustConfig.onDeeplinkResponseListener = new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                return true;
            }
        };


        // This assignment replaces the listener set just above, so only this one is used.
        adjustConfig.onDeeplinkResponseListener = new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                return true;
            }
        };

        adjustConfig.urlStrategy = "url_strategy_india";
        AdjustInstance instance = Adjust.getDefaultInstance();
        // Validity is checked before the duplicate check. An invalid config or an existing session
        // handler only logs, and neither one stops the log level calls below. The start task runs
        // in the background, so the caller never waits for it.
        instance.onCreate(adjustConfig);
        // Each call overwrites the previous one, so only SUPRESS, the last value, remains in
        // effect.
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setLogLevel(LogLevel.DEBUG);
        adjustConfig.setLogLevel(LogLevel.INFO);
        adjustConfig.setLogLevel(LogLevel.WARN);
        adjustConfig.setLogLevel(LogLevel.ERROR);
        adjustConfig.setLogLevel(LogLevel.ASSERT);
        adjustConfig.setLogLevel(LogLevel.SUPRESS);
    }

    /**
     * Forwards activity resume and pause to the Adjust session handler. The other callbacks do
     * nothing.
     */
    public final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            // Only logs if initAdjust did not create a handler.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

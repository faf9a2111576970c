package com.sydevan.me;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.room.RoomDatabase;

import com.adjust.sdk.LogLevel;
import com.sydevan.me.data.db.DbHelper;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.task.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.common.support.internal.misc.AnalyticsEvent;
import lib.core.shared.support.common.internal.AttributionListener;
import lib.core.shared.support.common.internal.BackgroundExecutor;
import lib.core.shared.support.common.internal.DatabaseCallback;
import lib.core.shared.support.common.internal.DeeplinkListener;
import app.core.common.support.internal.misc.EventBus;
import lib.core.shared.support.common.internal.FirebaseAppProvider;
import lib.core.shared.support.common.internal.LifecycleRegistrar;
import lib.core.shared.support.common.internal.NotificationChannelCreator;
import lib.core.shared.support.common.internal.SdkLogger;
import lib.core.shared.support.common.internal.TaskExecutionRunnable;
import lib.core.shared.support.common.internal.TaskExecutors;
import lib.core.shared.support.common.internal.TokenCompleteListener;
import lib.core.shared.support.common.internal.TokenContinuation;
import lib.core.shared.support.common.internal.TrackingConfig;
import lib.core.shared.support.common.internal.TrackingInstance;
import lib.core.shared.support.common.internal.TrackingLogs;
import lib.core.shared.support.common.internal.TrackingSessionHandler;
import lib.core.shared.support.common.internal.TrackingStartTask;

public class App extends Application {

    public static Context appContext;
    public static FirebaseAnalytics firebaseAnalytics;
    public static CleverTapAPI cleverTapAPI;

    @Override
    public void onCreate() {
        synchronized (LifecycleRegistrar.class) {
            LifecycleRegistrar.register(this, null);
        }
        super.onCreate();
        // Kept static so code without a Context can reach the application context; it is set here
        // and nowhere else shown, so it stays null until onCreate runs.
        appContext = getApplicationContext();
        cleverTapAPI = CleverTapAPI.j(appContext);
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        // The value is in milliseconds: 10,800,000 ms is 3 hours.
        firebaseAnalytics.a.zza(10800000L);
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
            instance = FirebaseMessaging.getInstance(FirebaseAppProvider.getDefault());
        }
        // The token request runs asynchronously; TokenCompleteListener receives the result after
        // onCreate has returned.
        instance.c.f()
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
                RoomDatabase.Builder builder = new RoomDatabase.Builder<>(context, dbClass, "Ph_db");
                builder.i = false;
                builder.j = true;
                // The three migrations are passed in one call, in order.
                builder.a(DbHelper.FIRST_MIGRATION, DbHelper.SECOND_MIGRATION, DbHelper.THIRD_MIGRATION);
                DatabaseCallback callback = new DatabaseCallback(context);
                // The callback list is created on first use, so a callback added earlier is kept.
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(callback);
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
        CleverTapAPI api = CleverTapAPI.j(context);
        if (api == null) {
            HashMap<String, CleverTapAPI> instances = CleverTapAPI.e;
            if (instances != null && !instances.isEmpty()) {
                // Fall back to the first available CleverTap instance
                for (String key : CleverTapAPI.e.keySet()) {
                    api = CleverTapAPI.e.get(key);
                    if (api != null) {
                        break;
                    }
                }
            }
        }
        if (api == null) {
            SdkLogger.log("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel");
        } else {
            try {
                // Set the Notification Channel ID in clevertap
                Task task = TaskExecutors.forConfig(api.b.b).newTask();
                NotificationChannelCreator creator = new NotificationChannelCreator(context, "PIZZAHUT_EGYPT", "Demo Shop", 5,
                        "Demo Shop App", true, api);
                // The channel is created on the executor from the instance's config, not on the
                // calling thread. Errors thrown while setting up the task are logged through
                // CleverTap and are not rethrown.
                task.c.execute(new TaskExecutionRunnable(task, "createNotificationChannel", creator));
            } catch (Throwable e) {
                api.i().o(api.h(), "Failure creating Notification Channel", e);
            }
        }
    }

    private void initAdjust() {
        TrackingConfig adjustConfig = new TrackingConfig(appContext, "YOUR_ADJUST_APP_TOKEN", "production");
        adjustConfig.attributionListener = new AttributionListener() {
        };
        adjustConfig.deeplinkListener = new DeeplinkListener() {
            @Override
            public boolean handleDeeplink(Uri uri) {
                return true;
            }
        };


        // This assignment replaces the listener set just above, so only this one is used.
        adjustConfig.deeplinkListener = new DeeplinkListener() {
            @Override
            public boolean handleDeeplink(Uri uri) {
                return true;
            }
        };

        adjustConfig.urlStrategy = "url_strategy_india";
        TrackingInstance instance = EventBus.getTrackingInstance();
        // Validity is checked before the duplicate check. An invalid config or an existing session
        // handler only logs, and neither one stops the log level calls below.
        if (!adjustConfig.isValid()) {
            TrackingLogs.getLogger().error("AdjustConfig not initialized correctly");
        } else if (instance.sessionHandler != null) {
            TrackingLogs.getLogger().error("Adjust already initialized");
        } else {
            // Actions queued before start-up are handed to the new session.
            adjustConfig.pendingActions = instance.pendingActions;
            TrackingSessionHandler sessionHandler;
            if (!adjustConfig.isValid()) {
                TrackingLogs.getLogger().error("AdjustConfig not initialized correctly");
                sessionHandler = null;
            } else {
                sessionHandler = new TrackingSessionHandler(adjustConfig);
            }
            instance.sessionHandler = sessionHandler;
            // The start task runs in the background, so the caller never waits for it.
            BackgroundExecutor.execute(new TrackingStartTask(instance, adjustConfig.context));
        }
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
            TrackingInstance instance = EventBus.getTrackingInstance();
            // Returns without doing anything if initAdjust did not create a handler.
            if (instance.hasSessionHandler()) {
                instance.sessionHandler.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            TrackingInstance instance = EventBus.getTrackingInstance();
            if (instance.hasSessionHandler()) {
                instance.sessionHandler.onPause();
            }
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

/*
 * Holds a context and the notification manager looked up from it.
 */
package app.core.common.support.internal.misc;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet();
    }

    public NotificationHelper(Context context) {
        this.context = context;
        // "notification" is the value of Context.NOTIFICATION_SERVICE; the cast assumes the system
        // returns that service.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}

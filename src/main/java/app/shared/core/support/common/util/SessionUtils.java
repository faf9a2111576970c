package app.shared.core.support.common.util;

import java.util.UUID;

/**
 * The id of the app's current run, which the checkout analytics carry to tie a session's events
 * together.
 */
public final class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}

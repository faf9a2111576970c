/*
 * Static pass-through to RootBeer's QLog, so the debug and error messages of the root checks go
 * wherever that logger sends them.
 */
package common;

import com.scottyab.rootbeer.util.QLog;

/**
 * The root checks' log, written through the served RootBeer library's logger.
 */
public final class RootLogger {
    private RootLogger() {
    }

    public static void debug(Object message) {
        QLog.d(message);
    }

    public static void error(Object message) {
        QLog.e(message);
    }
}

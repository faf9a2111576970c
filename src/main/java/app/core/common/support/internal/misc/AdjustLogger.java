/*
 * Writes log messages to Android's log under the "Adjust" tag, filtered by a level threshold and a
 * silent flag. The silent flag mutes every method except warn. Calling lock freezes the level and
 * the flag, so later setLogLevel calls have no effect. Each method formats its message with
 * MessageFormatter. If formatting throws, it writes an error entry with the raw format string and
 * its arguments instead.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.adjust.sdk.LogLevel;

import java.util.Arrays;

public class AdjustLogger implements Logger3 {

    /**
     * When true, error, debug, verbose, info and warnUnlessSilent return at once; warn still
     * writes.
     */
    public boolean silent;
    /**
     * Set only by lock and never cleared in this class, so after locking setLogLevel returns
     * without changing anything.
     */
    public boolean locked;
    public LogLevel logLevel;

    public AdjustLogger() {
        // Starting at INFO means debug and verbose messages are dropped until setLogLevel lowers
        // the threshold.
        logLevel = LogLevel.INFO;
        silent = false;
        locked = false;
    }

    @Override
    public void lock() {
        locked = true;
    }

    @Override
    public void setLogLevel(LogLevel logLevel, boolean silent) {
        if (locked) {
            return;
        }

        this.logLevel = logLevel;
        this.silent = silent;
    }

    @Override
    public void warn(String message, Object... arguments) {
        // A message is written when the configured level's Android priority is at or below the
        // message's own priority; Android orders VERBOSE(2) < DEBUG(3) < INFO(4) < WARN(5) <
        // ERROR(6), so a WARN-priority threshold passes warn and error only.
        if (logLevel.androidLogLevel <= Log.WARN) {
            try {
                Log.w("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                // Logs at error priority whatever the failed level was; Arrays.toString shows the
                // arguments even when they could not be formatted.
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }

    @Override
    public void warnUnlessSilent(String message, Object... arguments) {
        // Identical to warn except that it honors the silent flag.
        if (silent) {
            return;
        }
        if (logLevel.androidLogLevel <= Log.WARN) {
            try {
                Log.w("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }

    @Override
    public void error(String message, Object... arguments) {
        if (silent) {
            return;
        }
        if (logLevel.androidLogLevel <= Log.ERROR) {
            try {
                Log.e("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }

    @Override
    public void debug(String message, Object... arguments) {
        if (silent) {
            return;
        }
        if (logLevel.androidLogLevel <= Log.DEBUG) {
            try {
                Log.d("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }

    @Override
    public void verbose(String message, Object... arguments) {
        if (silent) {
            return;
        }
        if (logLevel.androidLogLevel <= Log.VERBOSE) {
            try {
                Log.v("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }

    @Override
    public void info(String message, Object... arguments) {
        if (silent) {
            return;
        }
        if (logLevel.androidLogLevel <= Log.INFO) {
            try {
                Log.i("Adjust", MessageFormatter.format(message, arguments));
            } catch (Exception ex) {
                Log.e("Adjust", MessageFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(arguments)));
            }
        }
    }
}

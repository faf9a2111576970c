/*
 * Sets a shared timeout of 12 minutes, that is 720 seconds.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.TimeUnit;

public interface TimeoutConstants {

    public static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(12L);
}

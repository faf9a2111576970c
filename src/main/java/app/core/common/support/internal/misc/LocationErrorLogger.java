/*
 * Logs a throwable to the Android log under tag "LocationRepo" with the prefix "addCartItem: ".
 */
package app.core.common.support.internal.misc;

import android.util.Log;

public final class LocationErrorLogger implements ValueConsumer {
    public static final LocationErrorLogger instance = new LocationErrorLogger();

    @Override
    public final void accept(Object obj) {
        Log.e("LocationRepo", "addCartItem: ", (Throwable) obj);
    }
}

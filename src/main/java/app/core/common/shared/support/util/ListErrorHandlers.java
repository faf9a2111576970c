/*
 * Shared, stateless handler that logs list-stepper stream failures under the list stepper's tag.
 */
package app.core.common.shared.support.util;

import android.util.Log;

import com.sydevan.me.ui.custonviews.ListAddStepperView;

import app.core.common.support.internal.misc.ErrorConsumer;

public final class ListErrorHandlers implements ErrorConsumer {
    public static final ListErrorHandlers onError = new ListErrorHandlers();

    @Override
    public final void accept(Object value) {
        // Only throwables may be passed; any other value fails the cast.
        Throwable error = (Throwable) value;
        Log.e(ListAddStepperView.TAG, "initLocalListeners: ", error);
    }
}

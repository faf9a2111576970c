/*
 * Shared, stateless error handler that logs stepper stream failures under the detail stepper's
 * tag. One instance serves every stepper.
 */
package app.core.common.shared.support.util;

import android.util.Log;

import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import app.core.common.support.internal.misc.ErrorConsumer;

public final class DetailErrorHandlers implements ErrorConsumer {
    public static final DetailErrorHandlers onError = new DetailErrorHandlers();

    @Override
    public final void accept(Object value) {
        // The cast assumes only throwables arrive; any other value throws ClassCastException.
        Throwable error = (Throwable) value;
        Log.e(DetailAddStepperView.TAG, "initLocalListeners: ", error);
    }
}

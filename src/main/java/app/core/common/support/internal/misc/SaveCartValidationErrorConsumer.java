/*
 * A stateless error handler, shared as INSTANCE, that writes the throwable and its stack trace to
 * the Android error log with the class name as the tag.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed background job; the screens keep what they show.
 */
public final class SaveCartValidationErrorConsumer implements Consumer<Throwable> {

    public static final SaveCartValidationErrorConsumer INSTANCE = new SaveCartValidationErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.e("SaveCartValidationErrorConsumer", "background job failed", error);
    }
}

package app.core.common.support.internal.misc;

import com.sydevan.me.ui.custonviews.CartStepperView;

/**
 * Consumer that ignores the errors it receives.
 */
public final class ErrorIgnoringConsumer implements ErrorConsumer {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public final void accept(Object o) {
        // Passing anything other than a Throwable or null throws ClassCastException.
        Throwable it = (Throwable) o;
        int step = CartStepperView.DEFAULT_VALUE;
        // the error is ignored
    }
}

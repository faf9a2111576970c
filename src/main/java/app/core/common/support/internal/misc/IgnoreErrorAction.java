/*
 * Shared stateless error consumer for RxJava subscribe calls; passing it keeps errors from
 * reaching the global error handler.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * Takes a stream's error and drops it.
 */
public final class IgnoreErrorAction implements Consumer<Throwable> {

    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    @Override
    public void accept(Throwable error) {
    }
}

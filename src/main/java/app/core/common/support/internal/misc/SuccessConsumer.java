/*
 * A shared no-op Action used as a completion callback; callers pass INSTANCE rather than creating
 * one.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class SuccessConsumer implements Action {

    public static final SuccessConsumer INSTANCE = new SuccessConsumer();

    @Override
    public void run() {
    }
}

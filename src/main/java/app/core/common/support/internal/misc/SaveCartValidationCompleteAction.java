/*
 * A stateless no-op completion action, shared as the single INSTANCE so callers need not create
 * one per subscription.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class SaveCartValidationCompleteAction implements Action {

    public static final SaveCartValidationCompleteAction INSTANCE = new SaveCartValidationCompleteAction();

    @Override
    public void run() {
    }
}

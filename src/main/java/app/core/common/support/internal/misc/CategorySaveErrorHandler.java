/*
 * A shared error consumer that prints the stack trace of a failed category save and does nothing
 * else.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * A category save that failed is only printed.
 */
public final class CategorySaveErrorHandler implements Consumer<Throwable> {
    public static final CategorySaveErrorHandler INSTANCE = new CategorySaveErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}

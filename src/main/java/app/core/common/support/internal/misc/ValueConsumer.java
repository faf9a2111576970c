/*
 * Narrows the Rx Consumer so its callers need no checked-exception handling.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * A consumer of one value (also an Rx consumer) whose accept throws nothing checked.
 */
public interface ValueConsumer<T> extends Consumer<T> {
    /**
     * Declaring accept without "throws Exception" is what removes the checked exception.
     */
    @Override
    void accept(T value);
}

/*
 * A consumer that ignores every value it gets; it is used where a save stream needs a subscriber
 * but nothing follows.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * Receives each address once it has been saved; nothing more is to be done.
 */
public final class AddressSavedConsumer implements Consumer<Object> {

    /**
     * It holds no state, so one shared instance does for every caller.
     */
    public static final AddressSavedConsumer INSTANCE = new AddressSavedConsumer();

    @Override
    public void accept(Object address) {
    }
}

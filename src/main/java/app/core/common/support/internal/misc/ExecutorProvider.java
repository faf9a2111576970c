/*
 * Each get call creates a new single-threaded executor inside a wrapper, while one provider
 * instance is shared through its holder class.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements ObjectFactory {

    public static final class Holder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }

    @Override
    public Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}

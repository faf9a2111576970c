/*
 * Registers consumers for events of a given class, with a second form that also takes an Executor.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Executor;

public interface EventBus2 {
    <T> void subscribe(Class<T> event, EventConsumer<? super T> eventConsumer);

    <T> void subscribeOn(Class<T> event, Executor runner, EventConsumer<? super T> eventConsumer);
}

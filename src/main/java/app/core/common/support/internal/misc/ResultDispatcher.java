/*
 * Delivers a DispatchItem, either on its own or together with a DispatchError.
 */
package app.core.common.support.internal.misc;

public interface ResultDispatcher<T> {
    void deliver(DispatchItem<T> item);

    void deliverWithError(DispatchItem<T> item, DispatchError error);
}

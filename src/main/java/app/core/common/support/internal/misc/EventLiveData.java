/*
 * Adds post as an alias for postValue; several posts before the main thread runs deliver only the
 * last value.
 */
package app.core.common.support.internal.misc;

/**
 * A live value that the background loaders post their results (usually Events) to.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    /**
     * Posts the value from any thread; observers get it on the main thread.
     */
    public void post(T value) {
        postValue(value);
    }
}

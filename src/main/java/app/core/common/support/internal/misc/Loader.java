/*
 * Loads a value of type T and reports it through the callback.
 */
package app.core.common.support.internal.misc;

public interface Loader<T> {
    void load(final ResultCallback3<T> callback);
}

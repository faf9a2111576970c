/*
 * Contract that produces a value of type T from a ServiceLocator.
 */
package app.core.common.support.internal.misc;

public interface ResultMapper<T> {
    T map(ServiceLocator serviceLocator);
}

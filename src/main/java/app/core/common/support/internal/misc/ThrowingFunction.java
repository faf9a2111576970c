/*
 * A one-argument function whose apply may throw any checked exception.
 */
package app.core.common.support.internal.misc;

public interface ThrowingFunction<T,R> {
    R apply(T input) throws Exception;
}

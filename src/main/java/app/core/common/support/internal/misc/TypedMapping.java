/*
 * Generic interface with two type parameters and no methods.
 */
package app.core.common.support.internal.misc;

public interface TypedMapping<T, V> {
}

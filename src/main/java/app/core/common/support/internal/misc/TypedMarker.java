/*
 * Generic marker interface with no members; it declares only a type parameter T.
 */
package app.core.common.support.internal.misc;

public interface TypedMarker<T> {
}

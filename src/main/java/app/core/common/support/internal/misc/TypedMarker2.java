/*
 * Generic marker interface with no methods.
 */
package app.core.common.support.internal.misc;

public interface TypedMarker2<T> {
}

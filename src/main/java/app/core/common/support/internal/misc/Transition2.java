/*
 * Marker interface with a type parameter R and no methods.
 */
package app.core.common.support.internal.misc;

public interface Transition2<R> {}

/*
 * Declares an empty marker interface that has no methods.
 */
package app.core.common.support.internal.misc;

public interface EmptyMarker {}

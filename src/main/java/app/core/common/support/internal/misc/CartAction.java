/*
 * Marker interface with no members, placed in the shared misc package.
 */
package app.core.common.support.internal.misc;

public interface CartAction {}

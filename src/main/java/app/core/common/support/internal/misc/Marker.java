/*
 * Empty interface with no methods that only tags implementing types.
 */
package app.core.common.support.internal.misc;

public interface Marker {
}

/*
 * Declares an empty interface with no methods or constants.
 */
package app.core.common.support.internal.misc;

public interface Marker2 {
}

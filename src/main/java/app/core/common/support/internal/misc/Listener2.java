/*
 * Declares an interface with no methods.
 */
package app.core.common.support.internal.misc;

public interface Listener2 {
}

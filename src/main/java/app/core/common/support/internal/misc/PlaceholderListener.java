/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.core.common.support.internal.misc;

public interface PlaceholderListener {
}

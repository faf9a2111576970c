/*
 * Declares a final class with no fields or methods; it holds no state.
 */
package app.core.common.support.internal.misc;

public final class EmptyMarker2 {
}

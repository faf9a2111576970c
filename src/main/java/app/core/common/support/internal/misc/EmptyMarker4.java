/*
 * Declares an empty final class with no fields or methods.
 */
package app.core.common.support.internal.misc;

public final class EmptyMarker4 {
}

/*
 * A final class with no members at all.
 */
package app.core.common.support.internal.misc;

public final class EmptyHolder5 {
}

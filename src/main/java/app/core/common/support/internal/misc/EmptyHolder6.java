/*
 * Empty class with no members, so it carries no state or behavior.
 */
package app.core.common.support.internal.misc;

public class EmptyHolder6 {
}

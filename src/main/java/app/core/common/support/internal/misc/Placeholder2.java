/*
 * An empty class with no members and no behavior.
 */
package app.core.common.support.internal.misc;

public class Placeholder2 {
}

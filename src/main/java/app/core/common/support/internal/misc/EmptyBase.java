/*
 * An empty base class with no fields or methods.
 */
package app.core.common.support.internal.misc;

public class EmptyBase {
}

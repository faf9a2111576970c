/*
 * Empty abstract base type with no members, meant only to be subclassed.
 */
package app.core.common.support.internal.misc;

public abstract class BaseMarkerB {
}

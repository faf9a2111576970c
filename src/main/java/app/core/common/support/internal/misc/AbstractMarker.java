/*
 * Abstract base type with no members, usable only through subclasses.
 */
package app.core.common.support.internal.misc;

public abstract class AbstractMarker {
}

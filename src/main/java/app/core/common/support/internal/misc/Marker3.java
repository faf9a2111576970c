/*
 * Empty marker interface with no members, for types to implement.
 */
package app.core.common.support.internal.misc;

public interface Marker3 {
}

/*
 * Declares no members, so implementing it adds only a type tag.
 */
package app.core.common.support.internal.misc;

public interface EmptyMarker3 {
}

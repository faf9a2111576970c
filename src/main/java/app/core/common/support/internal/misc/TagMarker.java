/*
 * Declares no members, so implementing it adds only the TagMarker type.
 */
package app.core.common.support.internal.misc;

public interface TagMarker {
}

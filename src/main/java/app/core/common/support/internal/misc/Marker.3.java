package app.core.common.support.internal.misc;

/**
 * Declares no members. Implementing it only tags a type.
 */
public interface Marker {
}

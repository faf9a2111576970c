package app.core.common.support.internal.misc;

/**
 * Declares no members, and T appears only in the type signature.
 */
public interface TypedMarker <T> {}

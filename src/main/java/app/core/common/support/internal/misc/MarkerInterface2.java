package app.core.common.support.internal.misc;

/**
 * Empty marker interface.
 */
public interface MarkerInterface2 {
}

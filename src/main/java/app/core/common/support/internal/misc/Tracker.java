package app.core.common.support.internal.misc;

/**
 * Declares no methods; implementing it only marks a type.
 */
public interface Tracker {
}

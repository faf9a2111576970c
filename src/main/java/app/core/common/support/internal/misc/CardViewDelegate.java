package app.core.common.support.internal.misc;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface CardViewDelegate {
}

package app.core.common.support.internal.misc;

/**
 * Marks a callback that can be handed around as a function value.
 */
public interface CallbackBase {
}

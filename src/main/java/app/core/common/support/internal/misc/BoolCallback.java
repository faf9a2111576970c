/*
 * Single-method interface, so a lambda can pass one boolean result back.
 */
package app.core.common.support.internal.misc;

/**
 * Callback that receives a single boolean value.
 */
public interface BoolCallback {
    void onBoolValue(boolean value);
}

/*
 * Callback that receives a single int value through onValue.
 */
package app.core.common.support.internal.misc;

public interface IntCallback {
    void onValue(int value);
}

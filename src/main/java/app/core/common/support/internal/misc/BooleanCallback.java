/*
 * Callback interface that reports a single true or false result.
 */
package app.core.common.support.internal.misc;

public interface BooleanCallback {
    void onResult(boolean result);
}

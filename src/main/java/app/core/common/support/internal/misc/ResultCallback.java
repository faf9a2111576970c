/*
 * Callback with success and failure outcomes that share the result type.
 */
package app.core.common.support.internal.misc;

public interface ResultCallback<S> {
    void onSuccess(S result);
    void onFailure(S result);
}

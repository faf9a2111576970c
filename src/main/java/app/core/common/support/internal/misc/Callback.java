/*
 * A no-argument callback: a CallbackBase with a single invoke method.
 */
package app.core.common.support.internal.misc;

public interface Callback extends CallbackBase {
    void invoke();
}

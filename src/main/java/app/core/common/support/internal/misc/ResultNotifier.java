/*
 * Declares a callback type that receives a ResultNotifier subtype through onResult.
 */
package app.core.common.support.internal.misc;

public interface ResultNotifier {
    interface Callback<T extends ResultNotifier> {
        void onResult(T t);
    }
}

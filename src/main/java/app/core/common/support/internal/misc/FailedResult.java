/*
 * Class whose constructor takes a result and an exception and keeps neither.
 */
package app.core.common.support.internal.misc;

public final class FailedResult<T> {
    public FailedResult(Result2<T> result, Throwable exception) {
    }
}

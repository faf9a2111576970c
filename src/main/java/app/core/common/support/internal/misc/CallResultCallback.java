/*
 * Receives the outcome of a Call: either a thrown failure or a Result2 response.
 */
package app.core.common.support.internal.misc;

public interface CallResultCallback<T> {
    void onFailure(Call<T> call, Throwable throwable);

    void onResponse(Call<T> call, Result2<T> response);
}

/*
 * Adapts Retrofit callbacks for endpoints whose body is T itself, with no BaseResponse wrapper,
 * into a single abstract onResponse(Result<T>). A non-null body is delivered as a success with no
 * failure data. A missing body is reported to AnalyticsTracker and delivered as a failure with a
 * generic message. Transport errors become UNKNOWN_ERROR failures. Unlike NetworkCallback, it
 * reads no headers and stores no tokens.
 */
package com.sydevan.me.data.model;

import android.util.Log;

import com.sydevan.me.App;
import com.ph.egypt.R;

import retrofit2.Response;
import app.core.common.support.internal.misc.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import app.core.common.support.internal.misc.ResourceProvider;

/**
 * Normalizer for server responses
 * @param <T> Response class type
 */
public abstract class NetworkCallbackWithoutBaseResponse<T> implements Callback<T> {

    private static final String TAG = "SuggestNetworkCallback";


    public abstract void onResponse(Result<T> result);


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onResponse(getFailureResult(t));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // There is no isSuccessful check; Retrofit leaves body null for non-2xx replies, so error
        // responses and empty 2xx replies both take the no-data path.
        if (response.body() != null) {
            onResponse(getSuccessResult(response));
        }
        else {
            onResponse(getNoDataFailureResult(response));
        }
    }

    private Result<T> getSuccessResult(Response<T> response) {
        return new Result<>(response.body(), null, Result.Status.SUCCESS);
    }

    private Result<T> getFailureResult(Throwable t) {
        Log.e(TAG, "getFailureResult: ", t);
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_something_went_wrong),
                FailureResponse.Status.UNKNOWN_ERROR);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Tracks the HTTP code and reason phrase with the request URL; if that throws, the catch
     * tracks the exception message instead. Either way, the returned result has code 0, the
     * generic message and NO_INTERNET status.
     */
    private Result<T> getNoDataFailureResult(Response<T> response) {

        try {

            String slug = String.valueOf(response.raw().request().url());
            AnalyticsTracker.trackApiError(response.code(),response.message(),slug);
        } catch (Exception e) {

            AnalyticsTracker.trackApiError(response.code(), e.getMessage(), response.raw().request().url().toString());
        }
        Log.e(TAG, "getNoNetworkFailureResult: No internet error");
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_something_went_wrong),
                FailureResponse.Status.NO_INTERNET);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private Result<T> getNoNetworkFailureResult() {
        Log.e(TAG, "getNoNetworkFailureResult: No internet error");
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_no_internet),
                FailureResponse.Status.NO_INTERNET);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }


}

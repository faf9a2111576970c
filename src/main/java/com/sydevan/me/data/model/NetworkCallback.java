/*
 * Turns Retrofit callbacks for endpoints whose body is wrapped in BaseResponse into one abstract
 * onResponse(Result<T>) that subclasses implement, and each Retrofit callback leads to exactly one
 * call of it. A transport error becomes a failure Result, with ConnectException given its own
 * connection-failed status. A successful response with a body stores any access and refresh tokens
 * from the headers, delivers the data with the server's status code and message, and then checks
 * the x-skip header to post an event to the shared home cache. Any other response has its error
 * body parsed with Gson into a FailureResponse, is reported to AnalyticsTracker, and gets its
 * status overridden for 401 and 5xx codes.
 */
package com.sydevan.me.data.model;

import android.util.Log;

import com.sydevan.me.App;
import com.google.gson.Gson;
import com.ph.egypt.R;

import java.net.ConnectException;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import app.core.common.support.internal.misc.HomeDataCache;
import app.core.common.support.internal.misc.ResourceProvider;

/**
 * Normalizer for server responses
 * @param <T> Response class type
 */
public abstract class NetworkCallback<T> implements Callback<BaseResponse<T>> {

    private static final String TAG = "NetworkCallback";


    /**
     * The only exit point for subclasses; it receives a success Result with data, or a failure
     * Result with a FailureResponse and null data.
     */
    public abstract void onResponse(Result<T> result);


    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // ConnectException is checked first so that it gets CONNECTION_FAILED; every other
        // throwable falls through to the generic UNKNOWN_ERROR result.
        if(t instanceof ConnectException){
            onResponse(getFailedToConnectFailureResult());
        }else {
            onResponse(getFailureResult(t));
        }
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // A 2xx reply with an empty body also takes the failure path; it has no error body, so the
        // parse in getFailureResult throws and the HTTP code and message stay in the result.
        if (!response.isSuccessful() || response.body() == null) {
            onResponse(getFailureResult(response));
        }
        else{
            // Tokens are stored only when accessToken is present and non-empty; refreshToken is
            // stored from its own header in the same step, whatever its value.
            if(response.headers() != null)
            if(response.headers().get("accessToken") != null )
                if(response.headers().get("accessToken").length() > 0) {
                    AppPreferences.getInstance().setAccessToken(response.headers().get("accessToken"));
                    AppPreferences.getInstance().setRefreshToken(response.headers().get("refreshToken"));
                }
            onResponse(getSuccessResult(response));
            // Runs after the subscriber has already received its result, so the x-skip handling
            // never delays or changes the delivered Result.
            checkForUpdate(response);
        }
    }

    /**
     * Check if app need to upgrade or no
     */
    private void checkForUpdate(Response<BaseResponse<T>> response) {
        // Only the first value of x-skip is used. The event is created once while titleEvent is
        // null, so later x-skip values are ignored for as long as that event exists. It is
        // re-posted to titleEvents on each response until it reports itself handled.
        Map<String, List<String>> headers = response.headers().toMultimap();
        if (headers.containsKey("x-skip")) {
            List<String> skipHeaders = headers.get("x-skip");
                if (skipHeaders != null && skipHeaders.size() > 0) {
                    HomeDataCache viewModel2 = AppComponent.getInstance().homeViewModel;
                    String skipValue = skipHeaders.get(0);

                    if (viewModel2.titleEvent == null) {
                        viewModel2.titleEvent = new Event<>(skipValue);
                    }
                    if (!viewModel2.titleEvent.isAlreadyHandled()) {
                        viewModel2.titleEvents.setValue(viewModel2.titleEvent);
                    }

                }
            }
    }

    private Result<T> getSuccessResult(Response<BaseResponse<T>> response) {
        return new Result<>(response.body().getData(),
                response.body().getStatusCode(),
                response.body().getMessage(),
                null, Result.Status.SUCCESS);
    }

    /**
     * Code 0 and a localized generic message; the throwable reaches only the log, never the
     * caller.
     */
    private Result<T> getFailureResult(Throwable t) {
        Log.e(TAG, "getFailureResult: ", t);
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_something_went_wrong),
                FailureResponse.Status.UNKNOWN_ERROR,
                null, null, null ,null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Starts from the HTTP code and reason phrase, then overwrites them with the fields Gson
     * parses from the error body, so the body's statusCode replaces the HTTP code. If reading or
     * parsing throws, the defaults remain and analytics gets the exception message instead.
     */
    private Result<T> getFailureResult(Response<BaseResponse<T>> response) {
        FailureResponse failureResponse = new FailureResponse(response.code(),
                response.message(),
                FailureResponse.Status.UNKNOWN_ERROR,
                null, null, null ,null);
        try {

            String json = response.errorBody().string();
            Gson gson = new Gson();
            BaseResponse resp = gson.fromJson(json, BaseResponse.class);

            failureResponse.setCode(resp.getStatusCode());
            failureResponse.setMessage(resp.getMessage());
            failureResponse.setAttributesList(resp.getAttributesList());
            failureResponse.setIdentifierList(resp.getIdentifierList());
            failureResponse.setHeading(resp.getHeading());
            failureResponse.setNote(resp.getNote());
            failureResponse.setType(resp.getType());

            String slug = String.valueOf(response.raw().request().url());
            AnalyticsTracker.trackApiError(resp.getStatusCode(),resp.getMessage(),slug);
        } catch (Exception e) {

            AnalyticsTracker.trackApiError(response.code(),e.getMessage(),response.raw().request().url().toString());
        }

        // Both checks use the HTTP code, not the parsed one. For example, 401 becomes
        // SESSION_EXPIRED with the server message, 503 becomes UNKNOWN_ERROR with the generic
        // text, and 400 keeps UNKNOWN_ERROR with the server message.
        if(response.code() == 401){
            failureResponse.setStatus(FailureResponse.Status.SESSION_EXPIRED);
        }
        if(response.code() >= 500)
        {
            failureResponse.setStatus(FailureResponse.Status.UNKNOWN_ERROR);
            failureResponse.setMessage(ResourceProvider.provider.get(App.appContext).getString(R.string.txt_something_went_wrong));
        }

        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private Result<T> getNoNetworkFailureResult() {
        Log.e(TAG, "getNoNetworkFailureResult: No internet error");
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_no_internet),
                FailureResponse.Status.NO_INTERNET,
                null, null, null ,null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Used for ConnectException: code 0, CONNECTION_FAILED status and the localized
     * failed-to-connect text.
     */
    private Result<T> getFailedToConnectFailureResult() {
        Log.e(TAG, "getNoNetworkFailureResult: Failed to connect error");
        FailureResponse failureResponse = new FailureResponse(0,
                ResourceProvider.provider.get(App.appContext).getString(R.string.txt_failed_to_connect),
                FailureResponse.Status.CONNECTION_FAILED,
                null, null, null ,null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }
}

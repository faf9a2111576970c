/*
 * Holds the backend's Retrofit interfaces, all built from one Retrofit instance that shares a
 * single OkHttpClient. Every call passes through HeaderInterceptor and TokenAuthenticator, and
 * results are delivered through MainThreadExecutor. getInstance creates the single instance
 * lazily, with the base URL taken from the preferences at that moment.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.api.BlobApiClient;
import com.sydevan.me.data.api.HomeImageApiClient;
import com.sydevan.me.data.api.ImageApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST clients of the backend, built once against the base URL in the preferences
 * (BASE_URL). Every request carries the app's headers (HeaderInterceptor).
 */
public class ApiService implements TokenAuthenticator.AuthApi {

    /**
     * Once this is set, later changes to the base URL in the preferences do not reach the clients.
     */
    private static ApiService instance;

    public final OkHttpClient httpClient;
    public final ApiClient apiClient;
    public final ApiClient api;
    public final BlobApiClient blobApiClient;
    public final HomeImageApiClient homeImageApiClient;
    public final ImageApiClient imageApiClient;

    /**
     * Synchronized so that concurrent first callers do not build two HTTP clients.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService(AppPreferences.getInstance().getBaseUrl());
        }
        return instance;
    }

    /** The user's saved addresses (the same call as apiClient.fetchAddresses()). */
    public retrofit2.Call<com.sydevan.me.data.model.BaseResponse<java.util.List<com.sydevan.me.data.db.entity.Address>>> getAddresses() {
        return apiClient.fetchAddresses();
    }

    public ApiService(String baseUrl) {
        // The interceptor and the authenticator both receive this service while it is still being
        // built. The apiClient fields are not assigned until after the client exists.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(this))
                // an expired access token is refreshed once and the call sent again
                .authenticator(new TokenAuthenticator(this))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                // callbacks on the main thread, as Retrofit's Android platform delivers them
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiClient = retrofit.create(ApiClient.class);
        // Both names refer to the same proxy.
        api = apiClient;
        // Every interface resolves against the same base URL and uses the same Gson converter and
        // RxJava2 adapter.
        blobApiClient = retrofit.create(BlobApiClient.class);
        homeImageApiClient = retrofit.create(HomeImageApiClient.class);
        imageApiClient = retrofit.create(ImageApiClient.class);
    }
}

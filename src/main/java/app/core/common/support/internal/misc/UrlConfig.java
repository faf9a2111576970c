/*
 * Holds base addresses set from configuration and builds Retrofit clients for the static JSON
 * store. The setters store values as given. createBlobStorageApi builds a new client on every
 * call, over the shared ApiService HTTP client, and does not keep it.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.api.BlobApiClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Where the images and the static JSON (menus, home widgets) are fetched from, as the
 * configuration names them, and the client for that storage.
 */
public class UrlConfig {

    public String imageBaseUrl;
    public String homeImageUrl;
    public String homeStorageApi;
    public BlobApiClient blobStorageApi;

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setHomeImageUrl(String homeImageUrl) {
        this.homeImageUrl = homeImageUrl;
    }

    public void setHomeStorageApi(String homeStorageApi) {
        this.homeStorageApi = homeStorageApi;
    }

    /** A client for the static JSON store at baseUrl. */
    public BlobApiClient createBlobStorageApi(String baseUrl) {
        // Retrofit rejects a base URL that does not end in "/", so one is appended when missing.
        // Callbacks go through MainThreadExecutor. The Gson and RxJava2 factories let interface
        // methods return parsed objects or Rx types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(ApiService.getInstance().httpClient)
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BlobApiClient.class);
    }
}

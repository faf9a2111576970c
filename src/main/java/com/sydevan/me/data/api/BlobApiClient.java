/*
 * Downloads menu, home, pickup-location and animation files by an address given on each call. In
 * every @Url method an absolute URL replaces the base URL entirely. The Observable variants wrap
 * Response so subscribers can read status codes and headers. The HEAD probes send If-None-Match
 * and if-modified-since, so an unchanged file can be answered without a body.
 */
package com.sydevan.me.data.api;

import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.PickupLocation;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.Url;
import app.core.common.support.internal.misc.MenuSyncInfo;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;

public interface BlobApiClient {

    @GET
    Call<MenuSyncInfo> getMenu(@Url String url);

    @GET
    Observable<Response<MenuSyncInfo>> getObservableMenu(@Url String url);

    @GET
    Call<HomeUIDataModel> getHomeDataByLanguage(@Url String url);

    @GET
    Observable<Response<HomeUIDataModel>> getObservableHomeDataByLanguage(@Url String url);

    @GET
    Call<List<PickupLocation>> fetchPickupLocation(@Url String url);

    @GET
    Call<JsonObject> getLottieJson(@Url String url);


    @HEAD
    Call<Void> checkMenuEtag(@Url String url, @Header("If-None-Match") String etag,
                             @Header("if-modified-since") String ifModifiedSince);

    @HEAD
    Call<Void> checkHomeEtag(@Url String url, @Header("If-None-Match") String etag,
                             @Header("if-modified-since") String ifModifiedSince);

    @HEAD
    Call<Void> checkPickupLocationEtag(@Url String url, @Header("If-None-Match") String etag,
                                       @Header("if-modified-since") String ifModifiedSince);

    /**
     * Unlike the other probes, this one fills the path template from country, menuId and language,
     * e.g. "ae", 3, "en", and sends no if-modified-since header.
     */
    @HEAD("kfc_{country}_{menuId}_{language}.json")
    Call<Void> checkConfigEtag(@Path(value = "country") String country, @Path(value = "menuId")int menuId, @Path(value = "language")String language,
                               @Header("If-None-Match") String etag);
}

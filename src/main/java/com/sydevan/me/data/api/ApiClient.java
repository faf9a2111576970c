/*
 * Declares the app's REST endpoints as a Retrofit interface, grouped by path prefix into user,
 * menu, location, order, payment, promotion, deeplink and sync services. Each method only builds a
 * Call: nothing is sent until the caller executes or enqueues it, and one Call can run only once.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the
 * implementation. Most replies are parsed into the BaseResponse envelope, and a few use Result or
 * a bare model. Menu queries repeat the same context of brand, country, language, channel,
 * service, cluster and version, which the caller passes on every call.
 */
package com.sydevan.me.data.api;

import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.CartValRequest;
import com.sydevan.me.data.model.CartValidationData;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.Datum;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.GuestCheckoutProfileRequest;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.NoonPayCancelIdModel;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.ReOrderRequest;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SocialProfileRequest;
import com.sydevan.me.data.model.StaticDataModel;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.checkoutApi.SlotResponse;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.HomeResponse;
import com.sydevan.me.data.model.menu.CategoryAndTagModel;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.data.model.rating.RatingModel;
import com.sydevan.me.data.model.savedcards.LightningPayCardStatus;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.savedcards.SavedCardModel;
import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.data.model.search.SearchTagAndPopularModel;
import com.sydevan.me.data.model.suggestion.SuggestionModel;
import com.sydevan.me.data.requestmodel.EditAddressRequest;
import com.sydevan.me.data.requestmodel.RegisterAddressRequest;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import app.core.common.support.internal.misc.MenuSyncInfo;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ApiClient {

    /**
     * Config is read from v12 here, while hietCongifAPIForEtag further down reads the v3 path.
     * Both parse into the same ConfigModel, so one parsed type serves two server versions.
     */
    @GET("user-service/v12/config")
    Call<BaseResponse<ConfigModel>> hitConfigAPI();

    @GET("menu-service/v9/menu")
    Call<BaseResponse<MenuSyncInfo>> guestMenu();

    /**
     * Free-text search: q carries the typed text, and skip and limit go out as plain numbers, e.g.
     * ?skip=20&limit=10. A null String argument drops its query parameter, but skip and limit are
     * ints and so are always sent.
     */
    @GET("menu-service/v9/menu/product/search")
    Call<BaseResponse<SearchResponse>> getSearchItemList(@Query("cluster") String cluster,
                                                               @Query("service") String service,
                                                               @Query("language") String language,
                                                               @Query("brand") String brand,
                                                               @Query("country") String country,
                                                               @Query("channel") String channel,
                                                               @Query("version") String version,
                                                               @Query("q") String q,
                                                               @Query("skip") int skip,
                                                               @Query("limit") int limit);

    /**
     * Overload on the same path that sends an int qtag in place of q, so the argument type picks
     * tag search or text search. This variant never sends q, and qtag is always present because it
     * is a primitive.
     */
    @GET("menu-service/v9/menu/product/search")
    Call<BaseResponse<SearchResponse>> getSearchItemList(@Query("cluster") String cluster,
                                                               @Query("service") String service,
                                                               @Query("language") String language,
                                                               @Query("brand") String brand,
                                                               @Query("country") String country,
                                                               @Query("channel") String channel,
                                                               @Query("version") String version,
                                                               @Query("qtag") int qtag,
                                                               @Query("skip") int skip,
                                                               @Query("limit") int limit);

    @GET("menu-service/v9/menu/getproducts")
    Call<BaseResponse<SearchResponse>> getFavProductList(@Query("id") String id,
                                                               @Query("brand") String brand,
                                                               @Query("country") String country,
                                                               @Query("language") String language,
                                                               @Query("channel") String channel,
                                                               @Query("cluster") String cluster,
                                                               @Query("version") String version);

    /**
     * The user-service/v9/address path serves several methods here: GET lists addresses, PUT
     * edits, POST registers and DELETE removes, so only the HTTP verb selects the operation.
     */
    @GET("user-service/v9/address")
    Call<BaseResponse<List<Address>>> fetchAddresses();

    @GET("location-service/v9/location/pickup")
    Call<BaseResponse<List<PickupLocation>>> fetchPickupLocation(@Query("lat") float lat, @Query("lng") float lng);

    @GET("location-service/v9/store/nearest")
    Call<BaseResponse<NearestStore>> getNearestStore(@Query("lat") double lat,
                                                           @Query("lng") double lng);

    @PUT("user-service/v9/address")
    Call<BaseResponse<Address>> editSavedAddress(@Body EditAddressRequest editRequest);

    /**
     * Two overloads share this path. This one adds an int hierarchy, which as a primitive cannot
     * be left out, so callers that must omit it use the overload below. The Java argument is named
     * countryId but goes out under the query key country.
     */
    @GET("menu-service/v9/menu/categories")
    Call<BaseResponse<CategoryModel>> getCategoryDetail(@Query("id") int id, @Query("brand") String brand,
                                                              @Query("country") String countryId,
                                                              @Query("language") String language,
                                                              @Query("channel") String channel,
                                                              @Query("service") String service,
                                                              @Query("cluster") String cluster,
                                                              @Query("version") String version,
                                                              @Query("hierarchy") int hierarchy);

    @GET("menu-service/v9/menu/categories")
    Call<BaseResponse<CategoryModel>> getCategoryDetail(@Query("id") int id, @Query("brand") String brand,
                                                              @Query("country") String countryId,
                                                              @Query("language") String language,
                                                              @Query("channel") String channel,
                                                              @Query("service") String service,
                                                              @Query("cluster") String cluster,
                                                              @Query("version") String version);

    /**
     * Product detail needs both the product id and its categoryId as ints, so both are always in
     * the URL alongside the menu context strings.
     */
    @GET("menu-service/v9/menu/product")
    Call<BaseResponse<ProductDbDto>> getProductDetail(@Query("id") int id,
                                                            @Query("categoryId") int categoryId,
                                                            @Query("brand") String brand,
                                                            @Query("country") String countryId,
                                                            @Query("language") String language,
                                                            @Query("channel") String channel,
                                                            @Query("service") String service,
                                                            @Query("cluster") String cluster,
                                                            @Query("version") String version);

    /**
     * Bundle steps are keyed by three ints (id, productId, categoryId), and the reply is a list of
     * BundleProductOptions rather than a single object.
     */
    @GET("menu-service/v9/menu/product/step")
    Call<BaseResponse<List<BundleProductOptions>>> getProductStep(@Query("id") int id,
                                                                        @Query("productId") int productId,
                                                                        @Query("categoryId") int categoryId,
                                                                        @Query("brand") String brand,
                                                                        @Query("country") String countryId,
                                                                        @Query("language") String language,
                                                                        @Query("channel") String channel,
                                                                        @Query("service") String service,
                                                                        @Query("cluster") String cluster,
                                                                        @Query("version") String version);

    /**
     * The category list comes from v10 and parses into CategoryAndTagModel, while the v9
     * categories path above returns CategoryModel for one id, so the two versions differ in reply
     * type.
     */
    @GET("menu-service/v10/menu/categories")
    Call<BaseResponse<CategoryAndTagModel>> getCategoryList(@Query("brand") String brand,
                                                              @Query("country") String countryId,
                                                              @Query("language") String language,
                                                              @Query("channel") String channel,
                                                              @Query("service") String service,
                                                              @Query("cluster") String cluster,
                                                              @Query("version") String version);

    @GET("user-service/v9/privacy-policy")
    Call<BaseResponse<StaticDataModel>> getPrivacyPolicyData();

    @GET("user-service/v9/nutrition-information")
    Call<BaseResponse<StaticDataModel>> getNutritionInformation();

    /**
     * Unlike its neighbours, this path has no version segment.
     */
    @GET("user-service/terms-condition")
    Call<BaseResponse<StaticDataModel>> getTermsAndConditions();


    @POST("user-service/v10/login/social-validate")
    Call<BaseResponse<UserModel>> hitSocialLoginAPI(
            @Body SocialLoginRequest socialLoginRequest);

    /**
     * With encoded set, Retrofit inserts the value without percent-encoding it, so the caller must
     * pass an already-encoded URL. A raw one containing & or = would split into extra query
     * parameters instead of staying inside url.
     */
    @GET("deeplink-service/v9/deeplink-url")
    Call<BaseResponse<String>> getDeepLinkUrl(@Query(value = "url",encoded = true) String deepLinkUrl);

    /**
     * Same encoding rule as getDeepLinkUrl: the link must arrive already percent-encoded. The
     * reply is parsed into a DeeplinkAction instead of a String.
     */
    @GET("deeplink-service/v9/mapper")
    Call<BaseResponse<DeeplinkAction>> getDeeplinkAction(@Query(value = "url",encoded = true) String deepLinkUrl);

    /**
     * The body is a free-form map serialised to JSON as it stands, so key names and value types
     * are not checked at compile time and must match what the server reads.
     */
    @POST("menu-service/v9/gogreen/config")
    Call<BaseResponse<OptionalGoGreenConfig>> getOptionalGoGreenConfig(
            @Body HashMap<String, Object> params
    );

    /**
     * hitSocialCreateProfile below PUTs to this same path with a SocialProfileRequest. The two
     * calls differ only in the JSON fields each body serialises, and both read a UserModel back.
     */
    @PUT("user-service/v10/profile/create")
    Call<BaseResponse<UserModel>> hitCreateProfileAPI(
            @Body ProfileRequest request);

    @PUT("user-service/v10/profile/create")
    Call<BaseResponse<UserModel>> hitSocialCreateProfile(
            @Body SocialProfileRequest request);

    @PUT("user-service/v9/profile/edit")
    Call<BaseResponse<UserModel>> hitEditProfileAPI(
            @Body EditProfileRequest request);

    /**
     * A raw BaseResponse with no type argument leaves the data payload untyped.
     * hitPreCheckAccountDeleteApi at the end is a separate call on its own pre-check path.
     */
    @DELETE("user-service/v9/profile")
    Call<BaseResponse> hitDeleteAccountApi();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segments of the base URL, unlike every other path in this interface.
     */
    @GET("/user-service/faq")
    Call<BaseResponse<List<Datum>>> faqList();

    /**
     * The Java argument deliveryLocation goes out under the query key addressId. Both values are
     * Strings, so a null one is left out of the URL.
     */
    @GET("order-service/v9/order/advance/slots")
    Call<BaseResponse<List<SlotResponse>>> getDayTimeSlot(@Query("orderType") String orderType,
                                                                @Query("addressId") String deliveryLocation);

    /**
     * Three overloads validate a point. This one calls v9 with only the screen name, while the two
     * below call v3 and add addressSubType, then storeId and areaId. Picking an overload therefore
     * also picks the service version, and the int ids in the last one are always sent.
     */
    @GET("location-service/v9/location/validate")
    Call<BaseResponse<LocationValidator>> validateLocation(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("screen") String screenName);

    @GET("location-service/v3/location/validate")
    Call<BaseResponse<LocationValidator>> validateLocation(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("screen") String screenName,
            @Query("addressSubType") String addressSubType);

    @GET("location-service/v3/location/validate")
    Call<BaseResponse<LocationValidator>> validateLocation(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("screen") String screenName,
            @Query("addressSubType") String addressSubType,
            @Query("storeId") int storeId,
            @Query("areaId") int areaId);

    @GET("sync-service/v9/tags")
    Call<BaseResponse<SearchTagAndPopularModel>> getSearchTagAndPopular();

    /**
     * sendOTP below posts to the same send-otp path with an OTPRequestModel. Both read
     * OtpResponseData, so the server tells them apart only by the body fields.
     */
    @POST("user-service/v10/login/send-otp")
    Call<BaseResponse<OtpResponseData>> sendOtpWithCountry(@Body AddNumberRequest addNumberRequest);

    @POST("user-service/v10/login/verify-otp")
    Call<BaseResponse<UserModel>> verifyOtp(@Body OTPVerificationRequestModel otpRequestModel);

    /**
     * Takes no arguments, so the POST carries no body fields; the reply is the same UserModel
     * envelope as verifyOtp.
     */
    @POST("user-service/v10/guest/login")
    Call<BaseResponse<UserModel>> guestLogin();

    /**
     * Add-number reuses AddNumberRequest, the same body type as sendOtpWithCountry, but posts it
     * to the profile path instead of the login path.
     */
    @POST("user-service/v10/profile/add-number")
    Call<BaseResponse<OtpResponseData>> addNumber(@Body AddNumberRequest otpRequestModel);

    @POST("user-service/v10/login/send-otp")
    Call<BaseResponse<OtpResponseData>> sendOTP(@Body OTPRequestModel otpRequestModel);

    /**
     * The profile comes back as a list of UserModel, while the other profile calls return a single
     * UserModel, so callers take the element they need from the list.
     */
    @GET("user-service/v10/profile")
    Call<BaseResponse<List<UserModel>>> getProfileData();


    @POST("order-service/v9/feedback")
    Call<BaseResponse> submitRating(@Body RatingModel request);

   /**
    * getOrderFeedbackList below hits this same path with an extra context string. Passing null
    * there drops that parameter and makes the request identical to this one for the same page and
    * isActive.
    */
   @GET("order-service/v9/order")
    Call<BaseResponse<OrderHistoryResponse>> getOrderList( @Query("page") int page,
                                                                @Query("isActive") int isActive);


   @GET("order-service/v9/order")
    Call<BaseResponse<OrderHistoryResponse>> getOrderFeedbackList(
            @Query("page") int page,
            @Query("isActive") int isActive,
            @Query("context") String context
            );

    @GET("order-service/v9/order/detail")
    Call<BaseResponse<OrderInfo>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * This reply is a bare SuggestionModel with no BaseResponse envelope. The query keys spell out
     * the first filter of the first filter group in bracket form, so the request filters on
     * exactly one field with one int value, e.g. value 5 is sent under the key ending in
     * [filters][0][value].
     */
    @GET("rest/V3/products")
    Call<SuggestionModel> getSuggestedItems(@Query("searchCriteria[filterGroups][0][filters][0][field]") String field,
                                                  @Query("searchCriteria[filterGroups][0][filters][0][value]") int value);

    @GET("promotion-service/v9/promotion")
    Call<BaseResponse<PromotionModel>> getPromotions(@Query("page") int page);

    /**
     * Tracking sends the order id together with cCode and phnNo. All three are Strings, so any one
     * passed as null is left out of the query.
     */
    @GET("order-service/v9/order/track")
    Call<BaseResponse<OrderHistoryList>> trackOrderStatus(@Query("orderId")String orderId,@Query("cCode")String ccode,
                                                          @Query("phnNo")String phnno);

    @GET("order-service/v9/order/status")
    Call<BaseResponse<OrderSatusModel>> getLatestOrderStatus(@Query("orderId")String orderId);

    /**
     * Upsell uses the usual menu context plus an int productId, which is always sent.
     */
    @GET("menu-service/v9/upsell")
    Call<BaseResponse<SearchResponse>> getUpsell(@Query("brand") String brand,
                                                       @Query("country") String countryId,
                                                       @Query("language") String language,
                                                       @Query("channel") String channel,
                                                       @Query("service") String service,
                                                       @Query("cluster") String cluster,
                                                       @Query("version") String version,
                                                       @Query("productId") int productId);

    /**
     * registerStore below POSTs to this same path with a StoreRegisterRequest. Both read the reply
     * as an Address, so only the serialised body differs between them.
     */
    @POST("user-service/v9/address")
    Call<BaseResponse<Address>> registerAddress(@Body RegisterAddressRequest registerAddressRequest);

    @POST("user-service/v9/address")
    Call<BaseResponse<Address>> registerStore(@Body StoreRegisterRequest registerAddressRequest);

    /**
     * BaseResponse<Void> means only the envelope fields are read. The id travels as a query
     * parameter because this DELETE declares no body.
     */
    @DELETE("user-service/v9/address")
    Call<BaseResponse<Void>> deleteSavedAddress(@Query("addressId") String addressId);

    @GET("payment-service/v9/payment/methods")
    Call<BaseResponse<PaymentOption>> getPaymentMethods(@Query("cartId") String cartId);

    @GET("payment-service/v9/payment/cardList")
    Call<BaseResponse<PaymentOption>> getPaymentCardMethods();

    /**
     * Cart sync is a GET keyed by cartId and a long cartUpdatedAt, which is always sent. Its reply
     * parses into Result, as does callReorderApi, while the cart POST returns BaseResponse, so
     * callers unwrap the two differently.
     */
    @GET("order-service/v9/cart")
    Call<Result<CartValidationResModel>> syncCartFromServer(@Query("cartId") String cartId,
                                                                  @Query("cartUpdatedAt") long cartUpdatedAt);


    /**
     * The card is identified by its token in the query string, and the payload is a single
     * Boolean.
     */
    @DELETE("user-service/v9/cards")
    Call<BaseResponse<Boolean>> deleteSaveCard(@Query("token") String cardToken);

    @POST("order-service/v9/order/cancel")
    Call<BaseResponse<Void>> userCancelCardPayment(
            @Body NoonPayCancelIdModel noonPayCancelIdModel);

    @POST("user-service/v10/user/refresh-token")
    Call<BaseResponse<Void>> refreshToken();

    @POST("user-service/v10/user/logout")
    Call<BaseResponse<Void>> logUserOut();

    /**
     * Checks the order inputs before a wallet payment with a GET. paymentMethodId, menuUpdatedAt
     * and createNewOrder are primitives and always present, while any null String among the other
     * six, such as couponCode, is dropped from the URL.
     */
    @GET("order-service/v9/order/pre-check")
    Call<BaseResponse<Void>> preCheckAddressForGooglePay(@Query("addressId") String addressId,
                                                               @Query("orderType") String orderType,
                                                               @Query("paymentMethodId") int paymentMethodId,
                                                               @Query("cartId") String cartId,
                                                               @Query("menuUpdatedAt") long menuUpdatedAt,
                                                               @Query("couponCode") String couponCode,
                                                               @Query("createNewOrder") int createNewOrder,
                                                               @Query("hash") String hash,
                                                               @Query("clusterId") String clusterId);

    /**
     * A country switch posts a SwitchCountryModel and reads back a full UserModel, the same reply
     * type as the login calls.
     */
    @POST("user-service/v10/user/switch-country")
    Call<BaseResponse<UserModel>> switchCountry(@Body SwitchCountryModel switchCountryModel);

    /**
     * Home widgets take the same context strings as the menu calls, but in a different parameter
     * order, so positional arguments must follow this declaration.
     */
    @GET("sync-service/v9/home")
    Call<BaseResponse<HomeResponse>> getHomeWidgetData(
            @Query("language") String language,
            @Query("brand") String brand,
            @Query("country") String countryId,
            @Query("channel") String channel,
            @Query("version") String version,
            @Query("cluster") String cluster);

    @GET("user-service/v3/config")
    Call<BaseResponse<ConfigModel>> hietCongifAPIForEtag();

    @GET("home-service/v3/home")
    Call<BaseResponse<List<HomeJsonData>>> hitHomeDataAPI();


    /**
     * Shares the profile/edit path with hitEditProfileAPI but sends a ProfileRequest instead of an
     * EditProfileRequest, so which fields reach the server depends on which method is called.
     */
    @PUT("user-service/v9/profile/edit")
    Call<BaseResponse<UserModel>> hitCheckoutEditProfileAPI(
            @Body ProfileRequest request);

    @POST("user-service/v9/guest/checkout")
    Call<BaseResponse<UserModel>> hitCheckoutGuestProfileAPI(
            @Body GuestCheckoutProfileRequest request);

    /* Checkout V9 */
    @POST("order-service/v9/cart")
    @Headers({"Content-type: application/json", "Accept: */*"})
    Call<BaseResponse<CartValidationResModel>> callCartValidateApi(
            @Body CartValidateModel request);

    @POST("order-service/v9/order")
        Call<BaseResponse<Data>> callOrderAPI(
                @Body CartValidateForCheckoutModel request);

    @POST("order-service/v9/cart/re-order")
    Call<Result<CartValidationResModel>> callReorderApi(
            @Body ReOrderRequest request);

    @POST("order-service/v9/cart/validate")
    Call<BaseResponse<CartValidationData>> validateCart(@Body CartValRequest cartValRequest);

    /**
     * The reply parses straight into GeoCoderAddress with no BaseResponse envelope. latlng is one
     * String, so the caller joins the pair itself, e.g. "25.2,55.3", and the key travels as a
     * query parameter inside the URL.
     */
    @GET("maps/api/geocode/json")
    Call<GeoCoderAddress> getAddressFromLatLng(@Query("latlng") String latlng,
                                               @Query("key") String key,
                                               @Query("language") String language);

    /**
     * getStoreByNo below hits the same store/detail path but names the store by sdmStoreNo instead
     * of storeId. The type parameter goes with both.
     */
    @GET("location-service/v9/store/detail")
    Call<BaseResponse<Store>> getStoreById(@Query("storeId") String storeId, @Query("type") String type);

    @GET("location-service/v9/store/detail")
    Call<BaseResponse<Store>> getStoreByNo(@Query("sdmStoreNo") String sdmStoreNo, @Query("type") String type);

    /**
     * The PUT body carries the card status, and the reply is read as a list of SavedCard rather
     * than a single result.
     */
    @PUT("payment-service/v9/payment/card")
    Call<BaseResponse<List<SavedCard>>> changeLightningPayStatus(
            @Body LightningPayCardStatus lightningPayCardStatus
    );

    /**
     * The trailing slash is kept in the request path, so this requests cards/ rather than cards.
     */
    @GET("user-service/v10/cards/")
    Call<BaseResponse<SavedCardModel>> getSavedCardsList();

    /**
     * Raw BaseResponse, as in hitDeleteAccountApi, so the pre-check payload stays untyped and
     * callers can read only the envelope.
     */
    @POST("user-service/v9/profile/delete/pre-check")
    Call<BaseResponse> hitPreCheckAccountDeleteApi();

}

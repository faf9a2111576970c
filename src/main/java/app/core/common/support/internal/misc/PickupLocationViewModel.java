/*
 * Loads pickup locations from the API into LiveData results, falls back to a cache that the caller
 * passes in, and stores delivery address and menu choices in AppPreferences. fetchPickupLocations
 * queues a request, and its PickupLocationCallback chooses between cached data, fresh data and
 * failure. Every outcome ends in notifyCached or notifyFailure, which set the result. The config
 * getters and api() read the AppComponent given at construction on each call.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.ph.egypt.R;

import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.SavedAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class PickupLocationViewModel extends RepositoryBase {
    public final AppComponent appComponent;
    public LiveData<PickupCache> pickupData;
    public MediatorLiveData<List<PickupCache>> pickupMutable;
    public String baseUrl;
    public Disposable pickupCall;
    public Disposable saveCall;
    public String apiKey;
    public String country;
    public String countryCode;

    /**
     * Holds the target LiveData and the cache, which may be null, for one request, so each fetch
     * reports to its own LiveData.
     */
    class PickupLocationCallback implements Callback<BaseResponse<List<PickupLocation>>> {
        private final MutableLiveData<Result<List<PickupLocation>>> liveData;
        private final PickupCache cached;

        PickupLocationCallback(MutableLiveData<Result<List<PickupLocation>>> liveData, PickupCache cache) {
            this.liveData = liveData;
            this.cached = cache;
        }

        @Override
        public void onResponse(Call<BaseResponse<List<PickupLocation>>> call, Response<BaseResponse<List<PickupLocation>>> response) {
            // Fresh data counts only for a successful HTTP status with a body whose data list is
            // not null. Every other response goes to notifyFailure with no throwable, which gives
            // the cache or an unknown-error result.
            if (response.isSuccessful()) {
                List list = response.body() != null ? response.body().getData() : null;
                if (list != null) {
                    String etag = response.headers().get("ETag");
                    String lastModified = response.headers().get("last-modified");
                    PickupCache cache = this.cached;
                    // A matching ETag means the server data equals the cache: a cached ETag "v1"
                    // and a response ETag "v1" deliver the cached locations. A null or empty
                    // cached ETag always takes the fresh path.
                    if (cache != null) {
                        if (!StringUtils.isEmpty(cache.getEtag())) {
                            if (this.cached.getEtag().equals(etag)) {
                                PickupLocationViewModel.this.notifyCached(this.liveData, this.cached);
                                return;
                            }
                        }
                    }
                    // The new cache pairs the response list with its ETag, its last-modified
                    // header and the upper-cased country path, and only its locations reach the
                    // caller.
                    PickupCache fresh = new PickupCache(etag, lastModified, list, AppPreferences.getInstance().getCountryPath().toUpperCase());
                    PickupLocationViewModel.this.notifyCached(this.liveData, fresh);
                    return;
                }
            }
            PickupLocationViewModel.this.notifyFailure(this.liveData, this.cached, null);
        }

        @Override
        public void onFailure(Call<BaseResponse<List<PickupLocation>>> call, Throwable th) {
            // The analytics report, with code 0, is wrapped so that any exception it raises cannot
            // stop the failure from reaching notifyFailure.
            try {
                AnalyticsTracker.trackApiError(0, th.getMessage(), call.request().url().toString());
            } catch (Exception unused) {
            }
            PickupLocationViewModel.this.notifyFailure(this.liveData, this.cached, th);
        }
    }

    public PickupLocationViewModel(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
        // Only pickupMutable is created here, and pickupData starts null.
        this.pickupMutable = new MediatorLiveData<>();
    }

    @Override
    public AppComponent getAppComponents() {
        return this.appComponent;
    }

    public String getBaseUrl() {
        // Every config getter reads the current value from appComponent.config, so this object
        // keeps no copies of its own.
        return this.appComponent.config.getBaseUrl();
    }

    public String getApiKey() {
        return this.appComponent.config.getGooglePlaceApiKey();
    }

    public String getCountryCode() {
        return this.appComponent.config.getCountryCode();
    }

    public String getCountry2() {
        return this.appComponent.config.getCountry();
    }

    @Override
    public String getLanguage2() {
        return this.appComponent.config.getLanguage();
    }

    /**
     * Asks the server for the pickup cities of the selected country, each with its stores.
     */
    public void fetchPickupLocations(MutableLiveData<Result<List<PickupLocation>>> mutableLiveData, PickupCache cache) {
        AppComponent appComponent = this.appComponent;
        // With no API client the request is skipped, and the caller at once gets the cache or an
        // unknown-error result.
        if (api() != null) {
            api().fetchPickupLocation(0f, 0f).enqueue(new PickupLocationCallback(mutableLiveData, cache));
        } else {
            notifyFailure(mutableLiveData, cache, null);
        }
    }

    public final void notifyFailure(MutableLiveData<Result<List<PickupLocation>>> mutableLiveData, PickupCache cache, Throwable th) {
        FailureResponse failureResponse;
        // A cache that is not null always wins, so a failed refresh still reports success with the
        // old locations.
        if (cache != null) {
            notifyCached(mutableLiveData, cache);
            return;
        }
        StringProvider.Companion companion = StringProvider.Companion;
        // Timeouts, unknown hosts and refused connections map to NO_INTERNET with the no-internet
        // text, and anything else, including a null throwable, maps to UNKNOWN_ERROR.
        if ((th instanceof SocketTimeoutException) || (th instanceof UnknownHostException) || (th instanceof ConnectException)) {
            failureResponse = new FailureResponse(0, companion.getInstance(App.appContext).getString(R.string.txt_no_internet), FailureResponse.Status.NO_INTERNET, null, null, null, null);
        } else {
            failureResponse = new FailureResponse(0, companion.getInstance(App.appContext).getString(R.string.txt_something_went_wrong), FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null);
        }
        // setValue is the main-thread LiveData setter, so this method has to run on the main
        // thread.
        mutableLiveData.setValue(new Result(null, failureResponse, Result.Status.FAILURE));
    }

    public final void notifyCached(MutableLiveData<Result<List<PickupLocation>>> mutableLiveData, PickupCache cache) {
        // Only the cached list reaches the caller, and the cache's ETag and country are left out
        // of the result.
        mutableLiveData.setValue(new Result(cache.locations));
    }

    /** The REST client of the running app. */
    public ApiClient api() {
        return this.appComponent.apiService.apiClient;
    }

    /** Keeps a delivery address the server has taken as the saved order location. */
    public void updateAddress(Address address) {
        SavedAddress savedAddress = new SavedAddress();
        savedAddress.setAddress(address);
        savedAddress.setDeliveryType(2);
        savedAddress.setTime(System.currentTimeMillis());
        // The address is stamped with the current time before saving, and the current mode then
        // switches to DELIVERY.
        AppPreferences.getInstance().saveAddress(savedAddress);
        AppPreferences.getInstance().setCurrentMode("DELIVERY");
    }

    /** The menu the saved order location is served from. */
    public void updateMenu(int menuId, int menuTemplateId) {
        AppPreferences.getInstance().setMenuId(menuId);
        AppPreferences.getInstance().setMenuTempId(menuTemplateId);
    }

    /** The user's saved delivery addresses, as the server lists them. */
    public MutableLiveData<List<Address>> registeredAddresses(boolean fromServer) {
        // The LiveData is returned before the request finishes. It later holds the server list, or
        // null when the result is not successful.
        MutableLiveData<List<Address>> addresses = new MutableLiveData<>();
        api().fetchAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                addresses.setValue(result.isSuccessful() ? result.getData() : null);
            }
        });
        return addresses;
    }
}

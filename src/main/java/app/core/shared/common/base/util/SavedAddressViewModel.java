/*
 * Holds the saved-address screen's data. loadSavedAddresses fetches the server list and
 * loadRecentAddresses reads t_address on an io thread. Both lists are kept whole in savedAddresses
 * and nearbyAddresses, and buildAddressItems shortens them into rows for the adapters. The
 * fragment's observers listen to the LiveData fields: loading, error, delete result, picked
 * address and cart. deleteAddress filters savedAddresses before it publishes the result, so
 * observers rebuild from the shortened list.
 */
package app.core.shared.common.base.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.MutableLiveData;
import com.sydevan.me.data.model.NetworkCallback;

/**
 * The saved-address screen's lists: the user's saved delivery addresses (from the server) and the
 * places picked recently (kept on the device), each shortened to a few rows with a "more" row
 * that stands for the rest; and picking or deleting one.
 */
public class SavedAddressViewModel extends ViewModel {
    /** Kinds of device-kept addresses (t_address.savedAddressType). */
    public static final int TYPE_SAVED = 1;
    /**
     * These are address kinds stored in savedAddressType. The adapter compares against TYPE_RECENT
     * to choose a row kind.
     */
    public static final int TYPE_RECENT = 2;

    public final SavedAddressModule addressUseCase;
    public final MutableLiveData<Address> addressResultData = new MutableLiveData<>();
    public final MutableLiveData<Result> deleteResultData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /**
     * Holds rows ready for the adapter, including the "more" row, not the raw server list.
     */
    public final MutableLiveData<List<Address>> savedAddressesData = new MutableLiveData<>();
    public final MutableLiveData<List<Address>> nearbyAddressesData = new MutableLiveData<>();
    /**
     * Wrapped in an Event so that ErrorObserver can skip a failure it has already handled.
     */
    public final MutableLiveData<Event<FailureResponse>> errorData = new MutableLiveData<>();
    /**
     * Backed by the cart table, so it changes whenever the cart rows change.
     */
    public final LiveData<List<CartTable>> cartItemsData;
    /**
     * The complete list from the last successful load or delete. The rows are always rebuilt from
     * this list.
     */
    public List<Address> savedAddresses = new ArrayList<>();
    public List<Address> nearbyAddresses = new ArrayList<>();
    /** The saved list is shown whole once its "more" row was tapped. */
    public boolean savedRefreshRequested;
    /** The recent list is shown whole once its "more" row was tapped. */
    public boolean nearbySearchEnabled;

    public SavedAddressViewModel(SavedAddressModule addressUseCase) {
        this.addressUseCase = addressUseCase;
        // Read once, when the model is built; the DAO then keeps the live data current.
        this.cartItemsData = DbHelper.getInstance2().getCartTableDao().getCartsLiveData();
    }

    public void initialize(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view_custom", bundle);
    }

    public void trackEvent(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", category);
        bundle.putString("EventAction", action);
        // The category is used both as the event name and as a parameter.
        App.firebaseAnalytics.logEvent(category, bundle);
    }

    /** The signed-in user's saved delivery addresses, as the server lists them. */
    public void loadSavedAddresses() {
        if (!AppPreferences.getInstance().isLoggedIn()) {
            // A signed-out user gets no server call; the rows come from whatever list is already
            // held.
            savedAddressesData.setValue(buildAddressItems(savedAddresses, true, 4));
            return;
        }
        // Set to false in onResponse for both success and failure.
        loadingData.setValue(true);
        ApiService.getInstance().apiClient.fetchAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                loadingData.setValue(false);
                if (result.isSuccessful()) {
                    savedAddresses = result.getData() != null ? result.getData() : new ArrayList<>();
                    // Server addresses get the saved kind, so the adapter and the diff callback
                    // treat them as saved rows.
                    for (Address address : savedAddresses) {
                        address.savedAddressType = TYPE_SAVED;
                    }
                    savedAddressesData.setValue(buildAddressItems(savedAddresses, true, 4));
                } else {
                    // On failure savedAddresses keeps its old content and the rows are not
                    // published again.
                    errorData.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }

    /** The places picked recently in this country, newest first, read off the main thread. */
    public void loadRecentAddresses() {
        // The country code is read on the calling thread and upper-cased so it matches the stored
        // country column.
        String country = AppPreferences.getInstance().getCountryCode().toUpperCase();
        Completable.fromAction(() -> {
            List<Address> places = new ArrayList<>();
            try (Cursor cursor = DbHelper.getInstance2().query(
                    "SELECT id, description, lat, lng, tag, howToReach FROM t_address"
                            + " WHERE savedAddressType = ? AND country = ? ORDER BY updatedAt DESC",
                    new Object[]{TYPE_RECENT, country})) {
                while (cursor.moveToNext()) {
                    Address place = new Address();
                    // The column indexes follow the order of the SELECT list, so changing that
                    // list means changing these indexes too.
                    place.id = cursor.getString(0);
                    place.description = cursor.getString(1);
                    place.latitude = cursor.getDouble(2);
                    place.longitude = cursor.getDouble(3);
                    place.tag = cursor.getString(4);
                    place.howToReach = cursor.getString(5);
                    place.savedAddressType = TYPE_RECENT;
                    places.add(place);
                }
            }
            // Assigned from the io thread. The rows are published with postValue because setValue
            // has to run on the main thread.
            nearbyAddresses = places;
            nearbyAddressesData.postValue(places);
        }).subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * The rows of one list: the first {@code limit} addresses and a "more" row counting the rest,
     * or every address once the list was opened whole. The saved list always ends in a "more"
     * row, which also offers to change country; the recent one only when some are hidden.
     */
    public List<Address> buildAddressItems(List<Address> addresses, boolean saved, int limit) {
        List<Address> rows = new ArrayList<>();
        // A null list gives no rows, not even a "more" row.
        if (addresses == null) {
            return rows;
        }
        boolean whole = saved ? savedRefreshRequested : nearbySearchEnabled;
        // For example, 6 saved addresses with limit 4 and the list not opened show 4 rows plus a
        // "more" row counting 2. A recent list of 3 with limit 3 shows 3 rows and no "more" row.
        // subList is copied into rows by addAll.
        int shown = whole ? addresses.size() : Math.min(limit, addresses.size());
        rows.addAll(addresses.subList(0, shown));
        // A saved list of 2 with limit 4 still gets a "more" row, whose count is 0.
        if (saved || shown < addresses.size()) {
            Address more = new Address();
            more.savedAddressType = saved ? TYPE_SAVED : TYPE_RECENT;
            // This is 0 once the list is opened whole.
            more.moreListSize = addresses.size() - shown;
            rows.add(more);
        }
        return rows;
    }

    public int getSelectedMenuId() {
        return AppPreferences.getInstance().getMenuId();
    }

    public int getSelectedMenuTemplateId() {
        return AppPreferences.getInstance().getMenuTempId();
    }

    /** Empties the cart kept on the device, off the main thread. */
    public void clearCart() {
        // The cart table is dropped on an io thread; errors are only printed.
        Completable.fromAction(() -> DbHelper.getInstance2().getCartTableDao().dropTable())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** The picked address becomes the delivery location the app orders for, with its menu. */
    public void selectAddress(Address address) {
        SavedAddress savedAddress = new SavedAddress();
        savedAddress.setAddress(address);
        savedAddress.setDeliveryType(2);
        savedAddress.setTime(System.currentTimeMillis());
        // The address, delivery mode and menu ids are all stored before the result is published,
        // so an observer reads the new values.
        AppPreferences.getInstance().saveAddress(savedAddress);
        AppPreferences.getInstance().setCurrentMode("DELIVERY");
        AppPreferences.getInstance().setMenuId(address.menuId);
        AppPreferences.getInstance().setMenuTempId(address.menuTemplateId);
        // AddressResultObserver ends the progress when this value arrives.
        addressResultData.setValue(address);
    }

    /** Deletes a saved address on the server; the answer comes through deleteResultData. */
    public void deleteAddress(String addressId) {
        ApiService.getInstance().apiClient.deleteSavedAddress(addressId).enqueue(new NetworkCallback<Void>() {
            @Override
            public void onResponse(Result<Void> result) {
                if (result.isSuccessful()) {
                    List<Address> kept = new ArrayList<>();
                    for (Address address : savedAddresses) {
                        // Addresses without an id are always kept. Only the address whose id
                        // equals the deleted one is removed.
                        if (address.id == null || !address.id.equals(addressId)) {
                            kept.add(address);
                        }
                    }
                    savedAddresses = kept;
                }
                // Published for both success and failure. On success savedAddresses is already
                // filtered when DeleteResultObserver rebuilds the rows from it.
                deleteResultData.setValue(result);
            }
        });
    }
}

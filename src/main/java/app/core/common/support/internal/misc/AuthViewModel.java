/*
 * Holds three LiveData outputs the addresses screen observes: a loading flag, a one-shot error
 * event and the address list. fetchAddresses and deleteAddress both call the API client, reached
 * through the repository's component graph, and publish their results in callbacks. A successful
 * delete chains into a fresh fetch, so the list always reflects the server and is never edited
 * locally.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

/**
 * State of the addresses screen: the user's saved addresses as the server keeps them, the wait
 * and a refusal.
 */
public class AuthViewModel extends SettingsViewModel {
    public final AuthRepository repository;
    public final MediatorLiveData<Boolean> loading = new MediatorLiveData<>();
    public final MediatorLiveData<Event<FailureResponse>> error = new MediatorLiveData<>();
    public final MediatorLiveData<List<Address>> addresses = new MediatorLiveData<>();

    public AuthViewModel(AuthRepository repository) {
        super(repository);
        this.repository = repository;
    }

    public void fetchAddresses() {
        // Raised before the call and lowered first in the callback, so it drops on success and on
        // failure alike.
        loading.setValue(Boolean.TRUE);
        repository.appComponents.apiService.apiClient.fetchAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                loading.setValue(Boolean.FALSE);
                if (result.isSuccessful()) {
                    addresses.setValue(result.getData());
                } else if (result.getFailureResponse() != null) {
                    // Wrapped in an Event, which carries a handled flag, so the same failure need
                    // not be shown twice.
                    error.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }

    /**
     * Deletes the address on the server, then loads the list again as it now stands.
     */
    public void deleteAddress(String addressId) {
        loading.setValue(Boolean.TRUE);
        repository.appComponents.apiService.apiClient.deleteSavedAddress(addressId).enqueue(new NetworkCallback<Void>() {
            @Override
            public void onResponse(Result<Void> result) {
                if (result.isSuccessful()) {
                    // Loading stays on here because the fetch's callback turns it off, so the
                    // loader covers the delete and the reload as one wait.
                    fetchAddresses();
                } else {
                    // Only the failed delete lowers the flag directly, since no fetch follows.
                    loading.setValue(Boolean.FALSE);
                    if (result.getFailureResponse() != null) {
                        error.setValue(new Event<>(result.getFailureResponse()));
                    }
                }
            }
        });
    }
}

/*
 * Handles the address-list network result: on success the addresses are saved through the
 * repository, on failure the error is posted as an event, and the response status is written to
 * preferences in both cases.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

public class AddressesCallback extends NetworkCallback<List<Address>> {
    public final RepositoryBase viewModel;
    public final MediatorLiveData events;

    public AddressesCallback(RepositoryBase viewModel, MediatorLiveData events) {
        this.viewModel = viewModel;
        this.events = events;
    }

    @Override
    public void onResponse(Result<List<Address>> result) {
        if (result.isSuccessful()) {
            viewModel.saveAddresses(result.getData());
            viewModel.dataManager.preferences.setAddressApipStatus(result.getStatus());
        } else {
            // postValue lets the failure be delivered from a non-main thread, wrapped in an Event
            // for observers.
            events.postValue(new Event<>(result.getFailureResponse()));
            viewModel.dataManager.preferences.setAddressApipStatus(result.getStatus());
        }
    }
}

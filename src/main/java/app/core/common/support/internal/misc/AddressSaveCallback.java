/*
 * Handles the result of a network request that returns an Address. On success it stores the
 * returned address on the given SavedAddress, stamps it with the current time, persists it through
 * the repository's DAO and starts an AddressUpdateAction on the background scheduler. After either
 * branch the raw Result is posted to the supplied LiveData, so observers see failures as well as
 * successes.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;

public class AddressSaveCallback extends NetworkCallback<Address> {

    public final AppRepository viewModel;
    public final SavedAddress savedAddress;

    public final MutableLiveData callback;

    public AddressSaveCallback(
            AppRepository viewModel,
            SavedAddress savedAddress,
            MutableLiveData callback
    ) {
        this.viewModel = viewModel;
        this.savedAddress = savedAddress;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<Address> result) {
        if (result.isSuccessful()) {
            savedAddress.setAddress(result.getData());
            savedAddress.setDeliveryType(2);
            savedAddress.setTime(System.currentTimeMillis());

            viewModel.dataManager.savedAddressDao.update(savedAddress);
            // Handle the returned address asynchronously.
            AddressUpdateAction action = new AddressUpdateAction(viewModel, result.getData());
            // The action runs off the calling thread and its errors are only printed, so nothing
            // it does changes the Result posted below.
            new ActionCompletable(action).subscribeOn(RxSchedulers.background)
                    .subscribe(OnCompleteAction.INSTANCE, Throwable::printStackTrace);

        } else {
            viewModel.dataManager.savedAddressDao.update(null);
        }
        // postValue rather than setValue lets this run from whatever thread delivers the network
        // response.
        callback.postValue(result);
    }
}

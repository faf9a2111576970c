/*
 * Handles the reply to an address save request. On success it fills the shared SavedAddress with
 * the returned address, delivery type 2 and the current time, stores it as the selected address
 * and starts an AddressSaveTask for the returned address on the io scheduler. On failure it clears
 * the selected address.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;

public class AddressSaveCallback2 extends NetworkCallback<Address> {
    public final CartManager presenter;
    public final SavedAddress savedAddress;
    public final MediatorLiveData callback;

    public AddressSaveCallback2(CartManager presenter, SavedAddress savedAddress, MediatorLiveData callback) {
        this.presenter = presenter;
        this.savedAddress = savedAddress;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<Address> result) {
        if (result.isSuccessful()) {
            savedAddress.setAddress(result.getData());
            savedAddress.setDeliveryType(2);
            savedAddress.setTime(System.currentTimeMillis());
            presenter.interactor.dataManager.saveSelectedAddress(savedAddress);
            new RxSingle(presenter.new AddressSaveTask(result.getData())).subscribeOn(RxSchedulers.io).subscribe(SaveCallbacks.INSTANCE, Throwable::printStackTrace);
        } else {
            presenter.interactor.dataManager.saveSelectedAddress(null);
        }
        // The result is posted only after the stored selection has changed, so observers see the
        // new selection; setValue must be called on the main thread.
        callback.setValue(result);
    }
}

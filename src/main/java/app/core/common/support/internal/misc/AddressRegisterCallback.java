/*
 * Forwards the result of saving a new address, whether it succeeded or failed, into the result
 * holder it was given; the repository field is never read here.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * Hands on the server's answer to saving a new delivery address.
 */
public class AddressRegisterCallback extends NetworkCallback<Address> {
    public final PickupLocationViewModel repository;
    public final MutableLiveData<Result<Address>> result;

    public AddressRegisterCallback(PickupLocationViewModel repository, MutableLiveData<Result<Address>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<Address> response) {
        // Nothing is filtered, so observers tell success from failure themselves.
        result.setValue(response);
    }
}

/*
 * On a successful result that carries data, the returned address is stored as the saved address,
 * its menu ids are applied, and the address is published as the edit result. Any other result
 * publishes a one-shot failure event.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

/**
 * The server's answer to an edited delivery address: taken, it becomes the saved order location
 * with its menu, and the edit result is handed to the screen; refused, the failure is.
 */
public final class AddressSaveListener implements Observer<Result<Address>> {
    public final ConfigViewModel viewModel;

    public AddressSaveListener(ConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<Address> result) {
        // A success with null data is treated as a failure.
        if (result.isSuccessful() && result.getData() != null) {
            Address address = result.getData();
            // The address is stored before the menu is updated and before the edit result is
            // published, so observers of editAddressResult already see the new address and menu in
            // place.
            viewModel.component.updateAddress(address);
            viewModel.component.updateMenu(address.menuId, address.menuTemplateId);
            viewModel.editAddressResult.setValue(address);
        } else {
            // The failure is wrapped in an Event so that it is handled only once.
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}

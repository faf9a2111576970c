/*
 * Applies the server's answer to an address delete on the saved-address screen: it ends the
 * progress, then either redraws the list or shows the error.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * The server's answer to deleting a saved address: the list loses the row, or the refusal is
 * shown.
 */
public final class DeleteResultObserver implements Observer<Result> {
    public final SavedAddressFragment fragment;

    public DeleteResultObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result result) {
        if (result == null || fragment.getView() == null) {
            return;
        }
        // The progress is hidden for both success and failure. A failure with no response only
        // hides it.
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // deleteAddress has already removed the address from savedAddresses before this result
            // arrives. The rows are rebuilt from that list with the same limit of 4 that
            // loadSavedAddresses uses.
            fragment.viewModel.savedAddressesData.setValue(
                    fragment.viewModel.buildAddressItems(fragment.viewModel.savedAddresses, true, 4));
        } else if (result.getFailureResponse() != null) {
            fragment.showErrorMessage(result.getFailureResponse().getMessage(), "SavedAddressPage",
                    AppPreferences.getInstance().getAppLanguage());
        }
    }
}

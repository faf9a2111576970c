/*
 * Hides the checkout's loader when a saved-card result arrives. The view model then reloads its
 * data on success, or the fragment's handler receives the failure.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.List;

/**
 * A saved card's fast pay was turned off on the server: the wait ends and the payment methods are
 * loaded again with the card's new state.
 */
public final class ModelObserver implements Observer<Result<List<SavedCard>>> {
    public final CheckOutFragment fragment;

    public ModelObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<List<SavedCard>> result) {
        // A null result, or a checkout without a view, is ignored and the loader is left as it
        // was.
        if (result == null || fragment.getView() == null) {
            return;
        }
        fragment.hideLoader();
        if (result.isSuccessful()) {
            fragment.viewModel.refreshData();
        } else if (result.getFailureResponse() != null) {
            fragment.handleFailure(result.getFailureResponse());
        }
    }
}

/*
 * Turns the raw card-list result into the view model's list and error LiveData values.
 */
package app.lib.core.shared.common.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCardModel;

import androidx.lifecycle.Observer;

/**
 * The card-list answer: its cards become the screen's list; a refusal is reported and leaves
 * the list empty.
 */
public final class SavedCardsListObserver implements Observer<Result<SavedCardModel>> {
    public final SavedCardsViewModel viewModel;

    public SavedCardsListObserver(SavedCardsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<SavedCardModel> result) {
        // A success with no data takes the else branch: the list becomes null and, since there is
        // no failure response, no error is raised.
        if (result.isSuccessful() && result.getData() != null) {
            viewModel.savedCardsLiveData.setValue(result.getData().getUserCards());
        } else {
            if (result.getFailureResponse() != null) {
                viewModel.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
            }
            // The list is set on every failure, so its observers always hear of it even when no
            // error event is raised.
            viewModel.savedCardsLiveData.setValue(null);
        }
    }
}

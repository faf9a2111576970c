/*
 * Network callback for a card's fast-pay change that sets the raw result, a list of cards or a
 * failure, on the status LiveData given at construction.
 */
package app.lib.core.shared.common.support;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;

/**
 * Hands the answer to a fast-pay change of a card to the screen's status live value.
 */
public class StatusSubscriber extends NetworkCallback<List<SavedCard>> {
    public final SavedCardsRepository repository;
    public final MediatorLiveData<Result<List<SavedCard>>> statusLiveData;

    public StatusSubscriber(SavedCardsRepository repository, MediatorLiveData<Result<List<SavedCard>>> statusLiveData) {
        this.repository = repository;
        this.statusLiveData = statusLiveData;
    }

    @Override
    public void onResponse(Result<List<SavedCard>> result) {
        // The result is not wrapped in Event, so an observer that attaches later gets it again,
        // and setValue must run on the main thread.
        statusLiveData.setValue(result);
    }
}

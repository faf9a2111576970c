/*
 * Network callback for a card delete that wraps the result in an Event and sets it on the delete
 * LiveData given at construction.
 */
package app.lib.core.shared.common.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import androidx.lifecycle.MediatorLiveData;

/**
 * Hands the answer to a card delete, once, to the screen's delete live value.
 */
public class DeleteCardSubscriber extends NetworkCallback<Boolean> {
    public final SavedCardsRepository repository;
    public final MediatorLiveData<Event<Result<Boolean>>> deleteLiveData;

    public DeleteCardSubscriber(SavedCardsRepository repository, MediatorLiveData<Event<Result<Boolean>>> deleteLiveData) {
        this.repository = repository;
        this.deleteLiveData = deleteLiveData;
    }

    @Override
    public void onResponse(Result<Boolean> result) {
        // setValue must run on the main thread, and the Event wrapper lets observers skip a result
        // they have already handled.
        deleteLiveData.setValue(new Event<>(result));
    }
}

/*
 * Network callback for the card-list request that sets the raw result on the LiveData given at
 * construction, with no Event wrapper.
 */
package app.lib.core.shared.common.support;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCardModel;

/**
 * Hands the answer to the card-list request, success or refusal, to the live value given.
 */
public class SavedCardsSubscriber extends NetworkCallback<SavedCardModel> {
    public final SavedCardsRepository repository;
    public final MutableLiveData<Result<SavedCardModel>> result;

    public SavedCardsSubscriber(SavedCardsRepository repository, MutableLiveData<Result<SavedCardModel>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<SavedCardModel> response) {
        // Without a wrapper, an observer that attaches later receives this latest result again,
        // and setValue must run on the main thread.
        result.setValue(response);
    }
}

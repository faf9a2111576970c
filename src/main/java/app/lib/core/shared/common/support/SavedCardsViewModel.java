/*
 * Holds the saved-cards screen's LiveData values, which the network subscribers and observers in
 * this package set and read, along with the repository from its factory.
 */
package app.lib.core.shared.common.support;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;

/**
 * State of the saved-cards screen: the cards, a refusal, and the answers to a delete and to a
 * fast-pay change.
 */
public class SavedCardsViewModel extends ViewModel {
    public final SavedCardsRepository repository;
    public final MediatorLiveData<List<SavedCard>> savedCardsLiveData = new MediatorLiveData<>();
    /**
     * Failures come wrapped in Event so each is shown once, while the card list is set raw, with
     * null after a failed load.
     */
    public final MediatorLiveData<Event<FailureResponse>> errorLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Event<Result<Boolean>>> deleteLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Result<List<SavedCard>>> statusLiveData = new MediatorLiveData<>();

    public SavedCardsViewModel(SavedCardsRepository repository) {
        this.repository = repository;
    }
}

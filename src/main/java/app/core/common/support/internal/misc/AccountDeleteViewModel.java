/*
 * Sends the delete-account request and splits the answer into two LiveData streams: the status
 * code on success and the failure body otherwise. Each value is wrapped in a new Event so an
 * observer can act on it once. The repository only supplies the app component that leads to the
 * API client.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.List;

/**
 * State of the account-deletion feedback screen: the reasons to pick from, the code of a deletion
 * the server accepted, and a refusal.
 */
public class AccountDeleteViewModel extends ViewModel {
    public final AccountDeleteRepository repository;
    /** A refused deletion. */
    public final MediatorLiveData<Event<FailureResponse>> responseLiveData = new MediatorLiveData<>();
    /** The status code of an accepted deletion (200). */
    public final MediatorLiveData<Event<Integer>> deletionLiveData = new MediatorLiveData<>();
    public final EventLiveData<Event<List<FeedbackKeyArea>>> keyAreasLiveData = new EventLiveData<>();

    public AccountDeleteViewModel(AccountDeleteRepository repository) {
        this.repository = repository;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deleteAccount() {
        repository.appComponent.apiService.apiClient.hitDeleteAccountApi().enqueue(new NetworkCallback() {
            @Override
            public void onResponse(Result result) {
                // LiveData.setValue must run on the main thread, so both branches rely on the
                // callback being delivered there.
                if (result.isSuccessful()) {
                    deletionLiveData.setValue(new Event<>(result.getStatusCode()));
                } else {
                    responseLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }
}

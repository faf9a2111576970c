/*
 * Forwards each saved-card network Result unchanged into the given MediatorLiveData for its
 * observers.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCardModel;

public class SavedCardCallback extends NetworkCallback<SavedCardModel> {
    public final MediatorLiveData resultLiveData;

    public SavedCardCallback(SavedCardRepository repository, MediatorLiveData liveData) {
        this.resultLiveData = liveData;
    }

    @Override
    public void onResponse(Result<SavedCardModel> result) {
        // LiveData.setValue only works on the main thread, so a response delivered on another
        // thread would throw here.
        this.resultLiveData.setValue(result);
    }
}

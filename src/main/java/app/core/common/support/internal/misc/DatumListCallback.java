/*
 * Network callback that pushes each non-null result carrying a list of Datum into the supplied
 * MediatorLiveData. A null result is dropped.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.Datum;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

public class DatumListCallback extends NetworkCallback<List<Datum>> {
    public final MediatorLiveData callback;

    public DatumListCallback(DatumListOwner owner, MediatorLiveData callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<List<Datum>> response) {
        // LiveData.setValue must be called on the main thread.
        if (response != null) callback.setValue(response);
    }
}

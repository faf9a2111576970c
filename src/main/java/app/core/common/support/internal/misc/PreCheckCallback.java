/*
 * Network callback that forwards the whole Result, success or failure, to a LiveData for the
 * screen to inspect.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;


/**
 * The server's check of the order before a wallet payment starts, posted as it came.
 */
public class PreCheckCallback extends NetworkCallback<Void> {
    public final CartManager manager;
    public final MutableLiveData liveData;

    public PreCheckCallback(CartManager manager, MutableLiveData liveData) {
        this.manager = manager;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<Void> result) {
        // setValue has to be called on the main thread.
        liveData.setValue(result);
    }
}

/*
 * Passes each network result, unchanged, to a live data holder by setting its value. The
 * repository argument given to the constructor is not stored.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * A callback that forwards responses to a live data holder.
 */
public class ForwardingNetworkCallback extends NetworkCallback<String> {
    public final MutableLiveData delegate;

    public ForwardingNetworkCallback(RemoteRepository lifecycleOwner, MutableLiveData liveData) {
        this.delegate = liveData;
    }

    @Override
    public void onResponse(Result<String> result) {
        this.delegate.setValue(result);
    }
}

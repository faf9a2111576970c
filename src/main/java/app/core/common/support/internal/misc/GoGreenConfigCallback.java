/*
 * Forwards each network result for the optional go-green config, unchanged, to the MutableLiveData
 * given at construction.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

public class GoGreenConfigCallback extends NetworkCallback<OptionalGoGreenConfig> {
        public final MutableLiveData listener;
        @Override
        public void onResponse(Result<OptionalGoGreenConfig> result) {
            listener.setValue(result);
        }

    public GoGreenConfigCallback(CartRepository helper, MutableLiveData listener) {
        this.listener = listener;
    }
}

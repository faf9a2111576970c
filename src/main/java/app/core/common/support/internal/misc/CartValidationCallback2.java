/*
 * Forwards a cart validation network result to observers. The result is wrapped in an Event and
 * set on the given MutableLiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallbackWithoutBaseResponse;
import com.sydevan.me.data.model.Result;

public class CartValidationCallback2 extends NetworkCallbackWithoutBaseResponse<Result<CartValidationResModel>> {
    public final MutableLiveData liveData;

    public CartValidationCallback2(CartRepository repository, MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onResponse(Result<Result<CartValidationResModel>> result) {
        liveData.setValue(new Event(result));
    }
}

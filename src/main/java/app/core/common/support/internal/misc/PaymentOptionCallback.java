/*
 * Passes each payment-option network result into the given LiveData unchanged, whether it
 * succeeded or failed, so observers receive it as is.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;

public class PaymentOptionCallback extends NetworkCallback<PaymentOption> {

    public final MutableLiveData result;

    public PaymentOptionCallback(CartManager cartRepository, MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onResponse(Result<PaymentOption> response) {
        // No filtering happens here; whatever observes this LiveData decides between success and
        // failure.
        result.setValue(response);
    }
}

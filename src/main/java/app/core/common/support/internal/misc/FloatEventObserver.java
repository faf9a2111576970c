/*
 * Turns each Float it observes into an Event for the summary view model's deliveryFeeLiveData,
 * passed through its m method. A null value is sent as 0.0, so observers never get a null fee. Any
 * value that is not a Float fails the cast.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;

import java.util.Objects;

public final class FloatEventObserver implements Observer<Object> {
    public final CartSummaryViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        CartSummaryViewModel cartViewModel = this.viewModel;
        Float f = (Float) obj;
        Objects.requireNonNull(cartViewModel);
        if (f == null) {
            f = Float.valueOf(0.0f);
        }
        cartViewModel.deliveryFeeLiveData.m(new Event<>(f));
    }

    public FloatEventObserver(CartSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

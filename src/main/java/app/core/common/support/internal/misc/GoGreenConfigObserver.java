/*
 * Forwards a successful config result that has data into the view model's goGreenConfig as a new
 * Event. Null, failed and empty results are dropped and leave the current value untouched.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

/**
 * The go-green options the server offers for the cart reach the checkout once.
 */
public final class GoGreenConfigObserver implements Observer<Result<OptionalGoGreenConfig>> {
    public final CheckOutViewModel viewModel;

    public GoGreenConfigObserver(CheckOutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<OptionalGoGreenConfig> result) {
        // result is checked for null first because LiveData can deliver null.
        if (result != null && result.isSuccessful() && result.getData() != null) {
            viewModel.goGreenConfig.setValue(new Event<>(result.getData()));
        }
    }
}

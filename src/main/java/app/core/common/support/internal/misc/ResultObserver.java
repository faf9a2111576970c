/*
 * Routes a Result: on success its data goes to optionListData as a list, otherwise its failure
 * response goes to failureLiveData wrapped in a new Event.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.List;

public final class ResultObserver implements Observer {
    public final CartViewModel viewModel;
    @Override
    public final void onChanged(Object value) {
        CartViewModel viewModel = this.viewModel;
        // The value must be a non-null Result, since it is cast and queried with no check.
        Result optionsResult = (Result) value;
        if (optionsResult.isSuccessful()) {
            viewModel.optionListData.setValue((List) optionsResult.getData());
        } else {
            viewModel.failureLiveData.setValue(new Event<>(optionsResult.getFailureResponse()));
        }

    }

    public ResultObserver(CartViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

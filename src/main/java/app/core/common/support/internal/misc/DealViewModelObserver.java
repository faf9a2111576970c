/*
 * Routes each Result delivered to it into one of two LiveData streams on DealViewModel2. A
 * successful result's data, cast to a List, is wrapped in an Event on listEvent. A failed result's
 * failure response is wrapped in an Event on errorEvent.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.List;

public final class DealViewModelObserver implements Observer {

    public final DealViewModel2 viewModel;

    public DealViewModelObserver(DealViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        final DealViewModel2 viewModel = this.viewModel;
        // Any value other than a Result throws ClassCastException here.
        final Result it = (Result) obj;
        if (it.isSuccessful()) {
            final List data = (List) it.getData();
            viewModel.listEvent.postValue(new Event<>(data));
        } else {
            viewModel.errorEvent.postValue(new Event<>(it.getFailureResponse()));
        }
    }
}

/*
 * Observer that forwards each emitted Result unchanged into the view model's resultLiveData. An
 * emission that is not a Result fails the cast with ClassCastException.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Result;

public final class ViewModelResultObserver implements Observer {

    public final ResultViewModel viewModel;

    public ViewModelResultObserver(ResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object p1) {
        ResultViewModel viewModel = this.viewModel;
        Result result = (Result)p1;

        viewModel.resultLiveData.setValue(result);
    }
}

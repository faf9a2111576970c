/*
 * Forwards each product load result it observes into the deal view model's productResult.
 */
package app.common;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Result;

import app.core.common.support.internal.misc.DealViewModel;
import androidx.lifecycle.Observer;

/**
 * Passes the product the deal view model loaded on to its product result.
 */
public final class DealLoadSource implements Observer {
    public final DealViewModel viewModel;

    public DealLoadSource(DealViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast is unchecked, so a value of another type only fails later, where
        // productResult's value is read. A null is forwarded as null.
        viewModel.productResult.setValue((Result<ProductDbDto>) obj);
    }
}

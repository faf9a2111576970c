/*
 * Forwards every category result, null included, unchanged to the view model's subcategoryResult,
 * so whatever observes that field sees each emission of the source this observer is attached to.
 */
package app.shared.core.common.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import app.core.common.support.internal.misc.DealViewModel;

/**
 * Hands the answer of the current category request on to the view model's category result.
 */
public final class ProductSourceObserver implements Observer<Result<CategoryModel>> {
    public final DealViewModel viewModel;

    public ProductSourceObserver(DealViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<CategoryModel> result) {
        viewModel.subcategoryResult.setValue(result);
    }
}

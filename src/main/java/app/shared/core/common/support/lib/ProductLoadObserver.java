/*
 * Passes a category request's result to the sub-category screen. A successful result with data
 * goes to the view model's categoryEvent, wrapped in a new Event. Any other non-null result hides
 * the fragment's loader and hands the failure response, when there is one, to handleFailure.
 */
package app.shared.core.common.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * A category answer for the sub-category screen: a category goes to the screen (as an event, so
 * it is set up once); a failure is shown and the loader goes away.
 */
public final class ProductLoadObserver implements Observer<Result<CategoryModel>> {
    public final SubCategoryPDPFragment fragment;

    public ProductLoadObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<CategoryModel> result) {
        // A null emission is ignored and leaves the loader as it is.
        if (result == null) {
            return;
        }
        // A success without data takes the failure path, so the loader still goes away even when
        // no failure response is set.
        if (result.isSuccessful() && result.getData() != null) {
            fragment.viewModel.categoryEvent.setValue(new Event<>(result.getData()));
        } else {
            fragment.hideLoading();
            if (result.getFailureResponse() != null) {
                fragment.handleFailure(result.getFailureResponse());
            }
        }
    }
}

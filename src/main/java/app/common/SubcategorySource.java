/*
 * Observer that relays each value from the deal view model's source into its subcategoryResult
 * LiveData.
 */
package app.common;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import app.core.common.support.internal.misc.DealViewModel;
import androidx.lifecycle.Observer;

/**
 * Passes the subcategory the deal view model loaded on to its subcategory result.
 */
public final class SubcategorySource implements Observer {
    public final DealViewModel viewModel;

    public SubcategorySource(DealViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast is unchecked, and null or failed Results are forwarded as they are. setValue
        // requires the main thread.
        viewModel.subcategoryResult.setValue((Result<CategoryModel>) obj);
    }
}

/*
 * Passes each category-and-tag result from the network layer straight into the given
 * MutableLiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryAndTagModel;

/**
 * Hands the menu's categories and tags, or the failure, to the deal view model.
 */
public final class CategoryListCallback extends NetworkCallback<CategoryAndTagModel> {
    public final ProductRepository repository;
    public final MutableLiveData<Result<CategoryAndTagModel>> result;

    public CategoryListCallback(ProductRepository repository, MutableLiveData<Result<CategoryAndTagModel>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<CategoryAndTagModel> response) {
        // The response goes through whether it succeeded or failed; setValue needs this callback
        // to run on the main thread.
        result.setValue(response);
    }
}

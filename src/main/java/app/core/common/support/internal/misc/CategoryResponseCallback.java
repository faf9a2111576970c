/*
 * Network callback for a category request. A successful response with data hands the result to a
 * CategorySaveTask, which runs as a Completable on the background scheduler and is observed on the
 * Android main thread. A failed response posts its failure response, wrapped in an Event, to the
 * error LiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CategoryResponseCallback extends NetworkCallback<CategoryModel> {
    public final ProductRepository presenter;
    public final MutableLiveData listener;
    public final int position;
    public final List items;
    public final androidx.lifecycle.MutableLiveData errorListener;

    public CategoryResponseCallback(ProductRepository presenter, MutableLiveData listener, int position, List items,
            androidx.lifecycle.MutableLiveData errorListener) {
        this.presenter = presenter;
        this.listener = listener;
        this.position = position;
        this.items = items;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(Result<CategoryModel> response) {
        if (response.isSuccessful()) {
            // A successful response with null data does nothing: it starts no save and posts no
            // error event.
            if (response.getData() != null) {
                CategorySaveTask task = new CategorySaveTask(presenter, position, response, items, listener);
                new ActionCompletable(task).subscribeOn(SchedulerHolder.background)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CategorySaveAction.INSTANCE, CategorySaveErrorHandler.INSTANCE);
            }
        } else {
            // LiveData.setValue must run on the main thread, so this branch relies on onResponse
            // being delivered there.
            errorListener.setValue(new Event<>(response.getFailureResponse()));
        }
    }
}

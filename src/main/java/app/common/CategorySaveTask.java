/*
 * An RxJava Action that, when run, posts the held category to the given LiveData. postValue lets
 * it run on a background thread and still deliver the value on the main thread.
 */
package app.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.menu.CategoryModel;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.ApiRepositoryHolder;

/**
 * Background step before a sub-category of a link or a banner opens: hands the category to the
 * screen waiting for it.
 */
public final class CategorySaveTask implements Action {
    public final ApiRepositoryHolder repository;
    public final CategoryModel category;
    public final MutableLiveData result;

    public CategorySaveTask(ApiRepositoryHolder repository, CategoryModel category, MutableLiveData result) {
        this.repository = repository;
        this.category = category;
        this.result = result;
    }

    @Override
    public void run() {
        // The repository held with the task plays no part in this step.
        result.postValue(category);
    }
}

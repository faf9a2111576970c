/*
 * Sets the given categories on the model and posts the model to the LiveData, so it can run off
 * the main thread.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.menu.CategoryAndTagModel;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

/**
 * Publishes the menu's visible top-level categories, with its tags, to the screens; runs off the
 * main thread, so the value is posted.
 */
public final class CategoryFilterTask implements ThrowingRunnable {
    public final List<CategoryModel> subCategories;
    public final List<CategoryModel> categories;
    public final CategoryAndTagModel model;
    public final MediatorLiveData<CategoryAndTagModel> liveData;

    public CategoryFilterTask(List<CategoryModel> subCategories, List<CategoryModel> categories,
                              CategoryAndTagModel model, MediatorLiveData<CategoryAndTagModel> liveData) {
        this.subCategories = subCategories;
        this.categories = categories;
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        // The model is changed in place and the list is set as given, with no filtering here.
        model.setCategoryModels(categories);
        // postValue delivers on the main thread, and when posts pile up only the last value is
        // delivered.
        liveData.postValue(model);
    }
}

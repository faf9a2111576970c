/*
 * Handles a category-and-tag result for the deal view model. On success it sorts the tags
 * (reversed for Arabic), publishes child categories, appends a favourites entry, keeps only
 * visible top-level categories and passes both lists to a background filter task with the category
 * live data. On failure it posts the failure as an event and sets the category data to null.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.Asset;
import com.sydevan.me.data.model.menu.CategoryAndTagModel;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CategoriesLoadObserver implements Observer {
    public final DealViewModel viewModel;

    public CategoriesLoadObserver(DealViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onChanged(Object obj) {
        DealViewModel viewModel = this.viewModel;
        Result result = (Result) obj;
        Objects.requireNonNull(viewModel);
        if (result.isSuccessful()) {
            // The tag list is sorted in place, so the result's own list is the one changed.
            List list = ((CategoryAndTagModel) result.getData()).getTags();
            if (list != null && list.size() != 0) {
                try {
                    Collections.sort(list, TagComparators.INSTANCE);
                } catch (Exception e) {
                    // keep the received order if the tags cannot be sorted
                }
                if (AppPreferences.getInstance().isArabic()) {
                    // Reversing after the sort gives descending order for Arabic, e.g. sorted A,
                    // B, C becomes C, B, A.
                    Collections.reverse(list);
                }
            }
            ProductRepository repository = viewModel.repository;
            List<CategoryModel> categoryModels = ((CategoryAndTagModel) result.getData()).getCategoryModels();
            Objects.requireNonNull(repository);
            ArrayList<CategoryModel> parentList = new ArrayList<>();
            // Categories with a parent id above zero count as subcategories; a null or empty
            // category list gives an empty, non-null list.
            if (categoryModels != null && categoryModels.size() > 0) {
                for (int i2 = 0; i2 < categoryModels.size(); i2++) {
                    if (categoryModels.get(i2).getParentId() > 0) {
                        parentList.add(categoryModels.get(i2));
                    }
                }
            }
            // Stored on the view model as well as posted, so the read of subCategories further
            // down gets this same list.
            viewModel.subCategories = parentList;
            viewModel.subCategoriesData.postValue(parentList);
            List<CategoryModel> categoryModels2 = ((CategoryAndTagModel) result.getData()).getCategoryModels();
            // A null category list is replaced by a new empty list written back into the result,
            // so the favourites entry can still be appended.
            if (categoryModels2 == null) {
                ArrayList<CategoryModel> emptyModels = new ArrayList<>();
                ((CategoryAndTagModel) result.getData()).setCategoryModels(emptyModels);
                categoryModels2 = emptyModels;
            }
            Objects.requireNonNull(viewModel.repository);
            // Favourites entry with id 5000, not hidden and zero products; it joins the full list
            // before filtering, so the visibility and parent-id check below decides whether it
            // remains.
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setName(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.favorite));
            categoryModel.setId(5000);
            categoryModel.setIsHidden(0);
            categoryModel.setProductCount(0);
            Asset asset = new Asset("http://abc.com/skud140x40.jpg", "alt text", "40x40", "image");
            ArrayList<Asset> arrayList = new ArrayList<>();
            arrayList.add(asset);
            categoryModel.setAssets(arrayList);
            categoryModels2.add(categoryModel);
            ProductRepository repository2 = viewModel.repository;
            List<CategoryModel> parentList2 = viewModel.subCategories;
            CategoryAndTagModel categoryAndTagModel = (CategoryAndTagModel) result.getData();
            Objects.requireNonNull(repository2);
            List<CategoryModel> categoryModels3 = categoryAndTagModel.getCategoryModels();
            ArrayList arrayList2 = new ArrayList();
            int i3 = 0;
            while (i3 < categoryModels3.size()) {
                // Keeps only entries with isHidden 0 and parent id 0, e.g. one with parent 0 and
                // isHidden 1 is dropped, and one with parent 3 is dropped because it is already a
                // subcategory.
                if (categoryModels3.get(i3).getIsHidden().intValue() == 0 && categoryModels3.get(i3).getParentId() == 0) {
                    arrayList2.add(categoryModels3.get(i3));
                }
                i3++;
            }
            // Replaces the result's list, so the filter task gets only visible top-level
            // categories.
            categoryAndTagModel.setCategoryModels(arrayList2);
            MediatorLiveData<CategoryAndTagModel> liveData = viewModel.categoryAndTagData;
            List categoryModels4 = categoryAndTagModel.getCategoryModels();
            if (parentList2 != null) {
                CategoryFilterTask filterTask = new CategoryFilterTask(parentList2, categoryModels4, categoryAndTagModel, liveData);
                // The live data is handed to the task rather than set here, and filtering runs on
                // the background scheduler.
                new RxSingle(filterTask).subscribeOn(Schedulers.BACKGROUND).subscribe(SuccessConsumer.INSTANCE, ErrorConsumer.INSTANCE);
                return;
            }
            return;
        }
        // The failure response is wrapped in an Event, and the category data is posted as null.
        viewModel.failureLiveData.postValue(new Event(result.getFailureResponse()));
        viewModel.categoryAndTagData.postValue(null);
    }
}

/*
 * A network callback that sorts the result's tag list with TagPositionComparator, reverses it for
 * Arabic, and posts the whole result to the delegate LiveData whether it succeeded or not.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.search.SearchTagAndPopularModel;

import java.util.Collections;

/**
 * Sorts and orients the tag list before handing the result on.
 */
public class SearchTagsResponseObserver extends NetworkCallback<SearchTagAndPopularModel> {
    /**
     * Gets every result, including failures and nulls, through postValue.
     */
    public final androidx.lifecycle.MutableLiveData delegate;

    public SearchTagsResponseObserver(SearchCoordinator searchCoordinator, androidx.lifecycle.MutableLiveData mutableLiveData) {
        this.delegate = mutableLiveData;
    }

    @Override
    public void onResponse(Result<SearchTagAndPopularModel> result) {
        // A missing result, data or tag list skips sorting, but the result is still posted.
        if (!(result == null || result.getData() == null || result.getData().getTagsData() == null)) {
            try {
                // A failing comparator leaves the list in whatever order it had reached.
                Collections.sort(result.getData().getTagsData(), TagPositionComparator.INSTANCE);
            } catch (Exception unused) {
            }
            // The reversal runs even if the sort threw partway and flips whatever order was
            // reached. For example, sorted positions 1, 2, 3 end up as 3, 2, 1.
            if (AppPreferences.getInstance().isArabic()) {
                // Arabic reverses the sorted order, for right-to-left display.
                Collections.reverse(result.getData().getTagsData());
            }
        }
        // postValue, so this may run off the main thread.
        this.delegate.postValue(result);
    }
}

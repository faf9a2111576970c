/*
 * Shows failure messages on SubCategoryListFragment. An event not yet handled, whose
 * FailureResponse carries a message that StringUtils.isEmpty does not reject, goes to
 * showErrorMessage with the "DetailPage" label. Null events, handled events and null data show
 * nothing.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;

public final class SubCategoryErrorObserver implements Observer<Event<FailureResponse>> {
    public final SubCategoryListFragment fragment;

    public SubCategoryErrorObserver(SubCategoryListFragment subCategoryListFragment) {
        this.fragment = subCategoryListFragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event != null && !event.isAlreadyHandled()) {
            FailureResponse data = event.getData();
            if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                // The language is read from the AppPreferences singleton each time a message is
                // shown.
                fragment.showErrorMessage(data.getMessage(), "DetailPage", AppPreferences.getInstance().getLanguage());
            }
        }
    }
}

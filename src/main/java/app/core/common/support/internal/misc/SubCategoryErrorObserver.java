package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;

public final class SubCategoryErrorObserver implements Observer {
    public final SubCategoryListFragment fragment;

    public SubCategoryErrorObserver(SubCategoryListFragment subCategoryListFragment) {
        this.fragment = subCategoryListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            FailureResponse data = (FailureResponse) event.getData();
            // A null failure or an empty message is dropped without any feedback; the message is
            // shown in the current app language.
            if (data != null && !TextUtil.isEmpty(data.getMessage())) {
                fragment.showErrorMessage(data.getMessage(), "DetailPage", AppPreferences.getInstance().getLanguage());
            }
        }
    }
}

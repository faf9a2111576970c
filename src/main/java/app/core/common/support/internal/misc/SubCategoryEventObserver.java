/*
 * Forwards deal selections carried by Event<ProductDbDto> values to the SubCategoryListFragment's
 * callbacks. Null events are skipped, and so are events whose isAlreadyHandled reports true, so an
 * event already handled is not passed on again.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;

public final class SubCategoryEventObserver implements Observer {

    public final SubCategoryListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SubCategoryListFragment subCategoryListFragment = this.fragment;
        Event<ProductDbDto> event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            subCategoryListFragment.callbacks.onDealSelected(event.getData());
        }
    }

    public SubCategoryEventObserver(SubCategoryListFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * run walks every product in the picked product's tab and zeroes quantity and selected on each
 * other product that has a helper. It then gives the picked one quantity 1 and selected true, so
 * the tab ends with exactly one pick. postValue works from any thread, so run need not run on the
 * main thread. The event is posted even when the helper or the tab is missing.
 */
package app.shared.core.common.support.lib;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.DealPagerAdapter;
import io.reactivex.functions.Action;

/**
 * A product of a sub-category deal came back from its own screen with the customer's choices: it
 * becomes the one pick of its step (the step's other products are taken back), and the screen
 * hears of it through the result.
 */
public final class DealCartRequest implements Action {
    public final ProductDbDto product;
    public final DealPagerAdapter pagerAdapter;
    public final MutableLiveData<Event<ProductDbDto>> result;

    public DealCartRequest(ProductDbDto product, DealPagerAdapter pagerAdapter, MutableLiveData<Event<ProductDbDto>> result) {
        this.product = product;
        this.pagerAdapter = pagerAdapter;
        this.result = result;
    }

    @Override
    public void run() {
        SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
        if (helper != null && helper.tab != null) {
            for (ProductDbDto other : helper.tab.items) {
                SubCategoryListHelper otherHelper = other.getSubCategoryListHelperUtil();
                // The comparison is by identity, so a different object that stands for the same
                // product is reset too.
                if (other != product && otherHelper != null) {
                    otherHelper.selection.quantity = 0;
                    otherHelper.selected = false;
                }
            }
            helper.selection.quantity = 1;
            helper.selected = true;
        }
        result.postValue(new Event<>(product));
    }
}

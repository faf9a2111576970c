/*
 * Runs as an RxJava completion action for a deal's product links. When the links have a helper and
 * its selection quantity has dropped to zero, it asks that helper to recalculate. It then always
 * posts the same links to the deal screen's LiveData, wrapped in a one-time Event.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;

/**
 * A link was taken out of the deal: once none of it is left its own choices go back to the deal's
 * defaults (off the main thread), and the deal screen hears which link it was.
 */
public final class DealSubmitAction implements Action {
    public final ProductLinks links;
    public final DealPagerAdapter pagerAdapter;
    public final DealBundleHelper bundleHelper;
    public final MutableLiveData<Event<ProductLinks>> liveData;

    public DealSubmitAction(ProductLinks links, DealPagerAdapter pagerAdapter, DealBundleHelper bundleHelper, MutableLiveData<Event<ProductLinks>> liveData) {
        this.links = links;
        this.pagerAdapter = pagerAdapter;
        this.bundleHelper = bundleHelper;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        // The helper is read fresh on each call, and a null helper skips the recalculation. A
        // quantity above zero, such as 2, also leaves the choices as they are.
        if (links.getDealListHelperUtil() != null && links.getDealListHelperUtil().selection.quantity == 0) {
            links.getDealListHelperUtil().recalculate();
        }
        // postValue may be called from any thread and is delivered on the main thread. If several
        // posts land before delivery, observers see only the last one.
        liveData.postValue(new Event<>(links));
    }
}

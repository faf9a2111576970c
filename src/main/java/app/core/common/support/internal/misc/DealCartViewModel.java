/*
 * Holds the live data the deal screens observe, over the shared DealRepository; each value is
 * wrapped in an Event. Screens call init when they open and load when their state is ready. The
 * remaining fields are filled from outside, for example by passing one of them to
 * DealRepository.loadCategoryData, which posts from an io thread.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ProductLinks;

/**
 * The deal screens' cart side: the deal repository, the link whose pick was just taken back, the
 * failures to show, and the state the link screens follow; for the sub-category screen the
 * choices stored for the deal's categories (categoryLiveData for the choice of sizes,
 * productLiveData for a size) and the product that has just become its step's pick (cartResult).
 */
public class DealCartViewModel extends ViewModel {
    public final DealRepository repository;
    public final MutableLiveData<Event<ProductLinks>> liveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureMessage = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> viewState = new MutableLiveData<>();
    public final MutableLiveData<Event<CustomizationTable>> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<CustomizationTable>> productLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<ProductDbDto>> cartResult = new MutableLiveData<>();

    public DealCartViewModel(DealRepository repository) {
        this.repository = repository;
    }

    /**
     * A screen opening starts with no failure to show.
     */
    public void init() {
        // Sets null rather than an empty event, so observers receive null and must check for it;
        // setValue needs the main thread.
        failureMessage.setValue(null);
    }

    /**
     * Tells the screen that its state is ready to show.
     */
    public void load() {
        // Each call sets a fresh Event, so observers are notified again even though the content is
        // always true.
        viewState.setValue(new Event<>(true));
    }
}

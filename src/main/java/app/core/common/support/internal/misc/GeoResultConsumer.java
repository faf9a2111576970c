/*
 * Consumer that merges each batch of geocoder results into a shared list. If nothing has been
 * collected, it falls back to the first result from the API response. When the list is non-empty,
 * it posts the formatted first address together with the presenter's formatting of the whole list.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.List;

public final class GeoResultConsumer implements ErrorConsumer {
    public final GeoPresenter presenter;
    /**
     * Accumulator shared with the caller; each accept call appends to it, so results build up
     * across calls.
     */
    public final List results;
    public final ApiResponse response;
    public final ObservableValue liveData;

    public GeoResultConsumer(GeoPresenter geoPresenter, List results, ApiResponse response, ObservableValue liveData) {
        this.presenter = geoPresenter;
        this.results = results;
        this.response = response;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object obj) {
        // Unchecked cast: the emitted value must be a List. An empty list still reaches the
        // fallback check.
        List list = (List) obj;
        this.results.addAll(list);
        // Fall back to the first geocoder result when nothing else was found
        if (this.results.size() == 0 && this.response.body != null && ((GeoCoderAddress) this.response.body).getResults() != null && ((GeoCoderAddress) this.response.body).getResults().size() > 0) {
            this.results.add(((GeoCoderAddress) this.response.body).getResults().get(0));
        }
        if (this.results.size() > 0) {
            // The first collected entry must be a geocoder Result for the cast and address
            // formatting to work.
            this.liveData.postValue(new Resource(AppHelper.formatAddress((Result) this.results.get(0)).toString(), this.presenter.helper.formatResults(this.results)));
        }
    }
}

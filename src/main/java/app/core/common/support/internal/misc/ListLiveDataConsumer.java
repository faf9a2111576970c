/*
 * Wraps each received list in a new Event and sets it as the value of the view model's stores
 * LiveData.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;

import java.util.List;

public final class ListLiveDataConsumer implements ErrorConsumer {
    public final ConfigViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        // LiveData.setValue must run on the main thread.
        this.viewModel.storesEvent.setValue(new Event<>(list));
    }

    public ListLiveDataConsumer(ConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

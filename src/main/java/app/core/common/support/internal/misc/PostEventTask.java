/*
 * Posts an empty Event to the given live data, then clears the category name list held by the
 * repository's data manager.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;

public final class PostEventTask implements ThrowingRunnable {

    public final RepositoryBase viewModel;
    public final MutableLiveData eventLiveData;

    public PostEventTask(RepositoryBase viewModel, MutableLiveData eventLiveData) {
        this.viewModel = viewModel;
        this.eventLiveData = eventLiveData;
    }

    @Override
    public final void run() {
        this.eventLiveData.postValue(new Event<>(null));
        this.viewModel.dataManager.categoryNames.clear();
    }
}

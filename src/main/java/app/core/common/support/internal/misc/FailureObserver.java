/*
 * Observes search failure events; each unhandled one arriving while the fragment has a view resets
 * both loading flags, shows the error panel and passes the failure on.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * A refused search: loading stops, the "no products found" panel shows, and the refusal is
 * shown once.
 */
public final class FailureObserver implements Observer<Event<FailureResponse>> {
    public final SearchItemFragment fragment;

    public FailureObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        // Clears the scroll listener's own flag, so it no longer counts as loading.
        fragment.scrollListener.loading = false;
        fragment.setLoading(false);
        fragment.setErrorVisible(true);
        // A null failure still leaves the error panel visible.
        if (failure != null) {
            fragment.handleFailure(failure);
        }
    }
}

/*
 * Observes menu-request failures for a page. It acts only on an unhandled event while the page has
 * a view and is still loading, then swaps the shimmer for the error state and passes the failure
 * on.
 */
package app.core.common.shared.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/**
 * A refused menu request: the page stops loading and shows the error view with its retry
 * button, and the refusal's message is shown once.
 */
public final class ProductListObserver implements Observer<Event<FailureResponse>> {
    public final MenuListFragment fragment;

    public ProductListObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Skips stale or repeated events, pages whose view is gone, and pages whose loading
        // already ended, for example because their items arrived first.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null || !fragment.loading) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.loading = false;
        // The shimmer is stopped before it is hidden, and the error view is shown after both.
        fragment.stopShimmer();
        fragment.setShimmerVisibility(false);
        fragment.showErrorState(true);
        // A null payload still shows the error state, only without a message.
        if (failure != null) {
            fragment.handleFailure(failure);
        }
    }
}

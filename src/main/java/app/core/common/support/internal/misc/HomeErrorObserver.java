package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.HomeFragment;

public final class HomeErrorObserver implements Observer {
    public final HomeFragment fragment;

    public HomeErrorObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        Event event = (Event) obj;
        fragment.hideLoading();
        if (!event.isAlreadyHandled()) {
            fragment.handleFailure((FailureResponse) event.peekContent());
        }
    }
}

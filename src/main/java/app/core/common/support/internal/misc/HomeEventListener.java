package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.Objects;

public final class HomeEventListener implements Observer {
    public final HomeFragment fragment;

    public HomeEventListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Event event = (Event) obj;
        Objects.requireNonNull(homeFragment);
        String data = "" + event.getData();
    }
}

/*
 * Runs as an Rx action that publishes the banner list for an order-mode screen's banner row.
 * Whatever group it was made with, it always sends a new Event holding an empty list.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.Medium;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an order-mode screen's banner row with the banners of its group. No banner group is
 * served to the app, so the row is handed an empty list.
 */
public final class MediumListTask implements Action {
    public final PickupLocationViewModel component;
    public final String group;
    public final MutableLiveData<Event<List<Medium>>> mediumList;

    public MediumListTask(PickupLocationViewModel component, String group, MutableLiveData<Event<List<Medium>>> mediumList) {
        this.component = component;
        this.group = group;
        this.mediumList = mediumList;
    }

    @Override
    public void run() {
        // A new Event is made on every run, so each run is a separate delivery.
        mediumList.postValue(new Event<>(new ArrayList<>()));
    }
}

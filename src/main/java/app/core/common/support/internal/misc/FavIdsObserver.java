/*
 * Forwards each favourite-id list unchanged to the owner's favMediator with setValue.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.List;

/**
 * Publishes the ids of the favourite products as they change.
 */
public final class FavIdsObserver implements Observer<List<Integer>> {
    public final HomeDataCache owner;

    public FavIdsObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Integer> ids) {
        // A null list is passed on as null; no copy is made.
        owner.favMediator.setValue(ids);
    }
}

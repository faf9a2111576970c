/*
 * Observer that copies each emitted id list into the owner's previousMediator, null and empty
 * lists included, so its observers see the same value.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.List;

/**
 * Publishes the ids of the products ordered before as they change.
 */
public final class PreviousIdsObserver implements Observer<List<Integer>> {
    public final HomeDataCache owner;

    public PreviousIdsObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Integer> ids) {
        owner.previousMediator.setValue(ids);
    }
}

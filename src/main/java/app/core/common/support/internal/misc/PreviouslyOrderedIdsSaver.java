/*
 * Inserts one PreviouslyOrderedIds row per element of the received list through the previous-order
 * DAO. A null or empty list writes nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds;

import java.util.List;

// Stores each received product id as a previously ordered id.
public final class PreviouslyOrderedIdsSaver implements ErrorConsumer {

    public final CartRepositoryHolder repository;

    public PreviouslyOrderedIdsSaver(CartRepositoryHolder repository) {

        this.repository = repository;
    }

    @Override
    public final void accept(Object obj) {

        List list = (List) obj;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PreviouslyOrderedIds ids = new PreviouslyOrderedIds();
                // Each element must be an Integer, or this cast throws; a list of three ids makes
                // three separate inserts.
                ids.setProductId((Integer) list.get(i));
                repository.appComponent.database.getPreviousOrderDao().insert(ids);
            }
        }
    }
}

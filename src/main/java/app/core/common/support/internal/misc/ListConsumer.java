/*
 * Casts the received object to a List and hands it to update on the owner's itemsData; any object
 * that is not a List fails the cast.
 */
package app.core.common.support.internal.misc;

import java.util.List;

public final class ListConsumer implements ErrorConsumer {
    public final HomeDataCache owner;

    public ListConsumer(HomeDataCache homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object obj) {
        HomeDataCache owner = this.owner;
        List list = (List) obj;
        owner.itemsData.update(list);
    }
}

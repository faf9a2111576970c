/*
 * On each change, maps the emitted list item by item with HomeItemsMapper on the background
 * scheduler. It then gathers the results into one list and passes them to HomeItemsConsumer along
 * with the view model and the captured items. Errors are only printed.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.List;
import java.util.Objects;

public final class ItemsObserver2 implements Observer {
    public final HomeViewModel viewModel;

    public final List items;
    public ItemsObserver2(HomeViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final void onChanged(Object p1){
        HomeViewModel viewModel = this.viewModel;
        List items = this.items;
        List list = (List) p1;
        Objects.requireNonNull(viewModel);
        Objects.requireNonNull(list, "source is null");
        new RxObservable2<>(list)
                .map(HomeItemsMapper.INSTANCE)
                .subscribeOn(AppSchedulers.background)
                .toList()
                .subscribe(new HomeItemsConsumer(viewModel, items), Throwable::printStackTrace);
    }
}

/*
 * Each time the observed list changes, maps every element with CartItemMapper on the background
 * scheduler, collects the results into one list and hands it to a CartItemsConsumer built from the
 * stored view model and items; on error it only prints the stack trace.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import java.util.List;
import java.util.Objects;

public final class ItemsObserver implements Observer {
  public final HomeViewModel viewModel;
  public final List items;

  public ItemsObserver(HomeViewModel viewModel, List list) {
    this.viewModel = viewModel;
    this.items = list;
  }

  @Override
  public final void onChanged(Object p) {
    List list = (List) p;
    Objects.requireNonNull(list, "source is null");
    new IterableObservable<>(list)
        .map(CartItemMapper.INSTANCE)
        .subscribeOn(AppSchedulers.BACKGROUND)
        .toList()
        .subscribe(new CartItemsConsumer(viewModel, items), Throwable::printStackTrace);
  }
}

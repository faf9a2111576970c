/*
 * Observer that re-posts each total price on the cart view model's totalPriceData, wrapped as a
 * one-time Event.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;

import java.util.Objects;

/**
 * Wraps each total price in an Event for the cart view model.
 */
public final class TotalPriceObserver implements Observer {
    public final CartViewModel viewModel;

    public TotalPriceObserver(CartViewModel cartViewModel) {
        this.viewModel = cartViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        CartViewModel cartViewModel = this.viewModel;
        // The raw observer type lets any value arrive, so a value that is not a Float throws
        // ClassCastException here.
        Float f = (Float) obj;
        // A null model fails here, before anything is posted.
        Objects.requireNonNull(cartViewModel);
        // A null total is posted as 0, so observers always get a number.
        cartViewModel.totalPriceData.setValue(new Event(Float.valueOf(f == null ? 0.0f : f.floatValue())));
    }
}

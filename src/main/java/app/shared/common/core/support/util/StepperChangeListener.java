/*
 * Consumes stepper quantity events and sends them to the listener given at construction, cast to
 * the list fragment. A resulting quantity above 0 calls pick, and 0 or less calls unpick. Unlike
 * the add button's listener, it reads the new quantity rather than the direction, so stepping from
 * 2 down to 1 picks again instead of taking the product back. It also records no row height.
 */
package app.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

import io.reactivex.functions.Consumer;

/**
 * The stepper of a sub-category product: a step takes one pick, so any quantity above none makes
 * the product the step's pick and none takes it back.
 */
public final class StepperChangeListener implements Consumer<Event<QuantityChange>> {
    public final SubCategoryItemConfigureViewHolder holder;
    public final View view;
    public final SubCategoryCallbacks.Listener listener;

    public StepperChangeListener(SubCategoryItemConfigureViewHolder holder, View view, SubCategoryCallbacks.Listener listener) {
        this.holder = holder;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        // Skips null events and events already handled, as well as holders with no product bound.
        if (event == null || event.isAlreadyHandled() || holder.product == null) {
            return;
        }
        if (event.getData().getQuantity() > 0) {
            ((SubCategoryListFragment) listener).pick(holder.product);
        } else {
            ((SubCategoryListFragment) listener).unpick(holder.product);
        }
    }
}

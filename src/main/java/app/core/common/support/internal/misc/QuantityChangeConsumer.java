package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.simple.adapter.SimpleStepperAdapter;

import io.reactivex.functions.Consumer;

/**
 * A stepper row of a simple deal item's step changed its quantity: the link takes it (its
 * selected value is its quantity), the step's rows are shown again and the screen hears of it.
 * Events already handled (the stepper showing its starting quantity) change nothing.
 */
public final class QuantityChangeConsumer implements Consumer<Event<QuantityChange>> {
    public final SimpleStepperAdapter.StepperViewHolder holder;

    public QuantityChangeConsumer(SimpleStepperAdapter.StepperViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        int position = holder.getAdapterPosition();
        if (event == null || event.isAlreadyHandled() || position == -1) {
            return;
        }
        QuantityChange change = event.getData();
        SimpleStepperAdapter adapter = holder.adapter;
        ProductLinks link = adapter.productLinks.get(position);
        link.setSelected(change.getQuantity());
        link.setSelectionQty(change.getQuantity());
        adapter.notifyDataSetChanged();
        ((StepperItemListener) adapter.listener).host.onQuantityChanged(adapter.bundleOptions, change.isIncreased());
    }
}

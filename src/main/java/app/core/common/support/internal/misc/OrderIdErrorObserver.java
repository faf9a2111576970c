/*
 * Marks the order number field and its card with an error. It acts on a validation event only if
 * the event is unhandled and the fragment is attached.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.ph.egypt.R;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * Shows a refused order number under its field once.
 */
public final class OrderIdErrorObserver implements Observer<Event<ValidationError>> {
    public final TrackOrderFragment fragment;

    public OrderIdErrorObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ValidationError> event) {
        // getContext() is null once the fragment is detached; getString would then throw, so the
        // event is left unhandled.
        if (event != null && !event.isAlreadyHandled() && fragment.getContext() != null) {
            event.getData();
            // The text is always R.string.empty_order_id, whatever the ValidationError holds.
            fragment.updateErrorText(fragment.neuOrderId, fragment.tvOrderIdError, fragment.getString(R.string.empty_order_id));
            fragment.updateCardStroke(fragment.tvOrderIdError, fragment.neuOrderId, true);
        }
    }
}

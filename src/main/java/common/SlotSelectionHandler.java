/*
 * Holds the state the date list adapter needs: slot lists keyed by day, the days themselves, the
 * two labels and the time slot adapter. The constructor stores the five references as passed
 * without copying, so later changes the caller makes to the map or the list show through these
 * fields.
 */
package common;

import android.widget.TextView;

import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;

import java.util.List;
import java.util.Map;

/**
 * What the advance-order sheet hands its date list: the slots of each day (by the day's value),
 * the days in list order, the date and time labels and the time slot list to refill when another
 * day is picked.
 */
public final class SlotSelectionHandler implements AdvanceOrderDateTimeAdapter.DateSelectionListener {
    /**
     * Keyed by the day's value as a Long; looking up a day that has no entry returns null.
     */
    public final Map<Long, List<Slot>> slotsByDate;
    public final List<Date> dates;
    public final TextView tvDate;
    public final TextView tvTime;
    public final TimeSlotAdapter timeSlotAdapter;

    public SlotSelectionHandler(Map<Long, List<Slot>> slotsByDate, List<Date> dates, TextView tvDate,
            TextView tvTime, TimeSlotAdapter timeSlotAdapter) {
        this.slotsByDate = slotsByDate;
        this.dates = dates;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.timeSlotAdapter = timeSlotAdapter;
    }
}

/*
 * Shows advance-order dates as radio buttons. When the user checks one, it becomes the only date
 * flagged as default, and the time-slot UI is updated to match. The click handler casts the
 * listener to SlotSelectionHandler and reads its slotsByDate map, dates list, text views and
 * timeSlotAdapter, so the listener passed in must be of that type. If the chosen date has slots,
 * the handler shows the date and its first slot time and stores them in the static
 * AdvanceOrderSelection fields. It then reloads TimeSlotAdapter with that date's slots and flags
 * the first slot as default.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import common.AdvanceOrderSelection;
import common.DateTimeFormatUtils;
import common.SlotFormatter;
import common.SlotSelectionHandler;
import app.core.common.support.internal.misc.ViewUtils;

public class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter {
    /**
     * The constructor copies the caller's list into this one, so later changes to the caller's
     * list are not seen here. The Date objects themselves are shared, and the click handler
     * changes their default flags.
     */
    public List<Date> dates = new ArrayList<Date>();

    public DateSelectionListener listener;

    public AdvanceOrderDateTimeAdapter(List<Date> dateList, DateSelectionListener listener){
        dates.addAll(dateList);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvanceOrderDateTimeAdapter.ViewHolder(ViewUtils.inflateView(parent, R.layout.view_advance_date, parent, false));
    }

    /**
     * Each radio button's checked state comes straight from its Date's default flag, so a rebind
     * after notifyDataSetChanged shows the click handler's changes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AdvanceOrderDateTimeAdapter.ViewHolder)holder).rbDate.setChecked(dates.get(position).getDefault());
        ((AdvanceOrderDateTimeAdapter.ViewHolder)holder).rbDate.setText(SlotFormatter.formatDate(dates.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_date)
        public AppCompatRadioButton rbDate;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            rbDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbDate.isChecked()) {
                        // getAdapterPosition can be NO_POSITION (-1) during layout changes, so
                        // such a click is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        for (Date date: dates) {
                            date.setDefault(false);
                        }

                        // handler.dates is read at the same adapter position as dates, so the two
                        // lists must be in the same order.
                        outerAdapter().dates.get(getAdapterPosition()).setDefault(true);
                        int adapterPosition = getAdapterPosition();
                        SlotSelectionHandler handler = (SlotSelectionHandler) outerAdapter().listener;
                        // Show the first slot of the newly selected date and refresh the slot list
                        if (handler.slotsByDate.size() > 0) {
                            // A missing or empty slot list leaves the labels, the stored selection
                            // and the slot list unchanged, even though the date's default flag has
                            // already moved.
                            List list = (List) handler.slotsByDate.get(((Date) handler.dates.get(adapterPosition)).getValue());
                            if (list != null && list.size() > 0) {
                                handler.tvDate.setText(SlotFormatter.formatDate(((Date) handler.dates.get(adapterPosition)).getValue()));
                                // Slot values are parsed as yyyy-MM-dd HH:mm and shown in 12-hour
                                // form; for example, a slot at 14:30 is shown as 02:30 PM.
                                handler.tvTime.setText(DateTimeFormatUtils.convert(((Slot) list.get(0)).getValue(), "yyyy-MM-dd HH:mm", "hh:mm a"));
                                AdvanceOrderSelection.selectedDateTime = SlotFormatter.buildDateTime(
                                        AdvanceOrderSelection.selectedDate = ((Date) handler.dates.get(adapterPosition)).getValue(),
                                        ((Slot) list.get(0)).getValue());
                                // This runs before the new date's first slot is flagged as
                                // default.
                                handler.timeSlotAdapter.clearDefaultSelection();
                                ((Slot) list.get(0)).setDefault(true);
                                TimeSlotAdapter timeSlotAdapter = handler.timeSlotAdapter;
                                timeSlotAdapter.slots.clear();
                                timeSlotAdapter.slots.addAll(list);
                                timeSlotAdapter.notifyDataSetChanged();
                            }
                        }
                        // Redraws every date so that the previously checked radio button is
                        // unchecked.
                        notifyDataSetChanged();

                    }
                }
            });
        }

        final AdvanceOrderDateTimeAdapter outerAdapter() {
            return AdvanceOrderDateTimeAdapter.this;
        }
    }

    public static interface DateSelectionListener {}
}

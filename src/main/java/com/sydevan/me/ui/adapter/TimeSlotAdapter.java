/*
 * Lists time slots as radio buttons with one checked, and writes the chosen slot into the shared
 * advance-order selection. A slot's default flag is its checked state, and onBindViewHolder copies
 * it to the button. A click clears every flag, sets the tapped slot's flag, updates
 * AdvanceOrderSelection.selectedDateTime and the label, then rebinds all rows so only one stays
 * checked.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.checkoutApi.Slot;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import common.AdvanceOrderSelection;
import common.DateTimeFormatUtils;
import common.SlotFormatter;
import app.core.common.support.internal.misc.TimeSlotLabelHolder;
import app.core.common.support.internal.misc.ViewUtils;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    public TimeSlotListener listener;

    public TimeSlotAdapter(TimeSlotListener timeSlotListener) {
        this.listener = timeSlotListener;
    }

    public interface TimeSlotListener {

    }

    /**
     * Callers fill this list. Each slot's default flag is the single source of the checked state.
     */
    public List<Slot> slots = new ArrayList<>();


    @Override
    public int getItemCount() {
        return slots.size();
    }

    /**
     * Resets every flag without notifying, so the caller must rebind; the click handler does so
     * right after setting the new flag.
     */
    public void clearDefaultSelection() {
        for (Slot slot : slots) {
            slot.setDefault(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The button state is set from the flag on every bind, because recycled buttons keep
        // whatever state they last had.
        viewHolder.rbDate.setChecked(slots.get(position).getDefault());

        // Slot values use "yyyy-MM-dd HH:mm" and only the time is shown in 12-hour form, so a
        // value ending in "14:30" shows "02:30 PM".
        viewHolder.rbDate.setText(DateTimeFormatUtils.convert(slots.get(position).getValue(), "yyyy-MM-dd HH:mm", "hh:mm a"));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.view_advance_date, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rb_date)
        public AppCompatRadioButton rbDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rbDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only on a click that leaves the button checked. The listener passed in
                    // must be a TimeSlotLabelHolder or the cast throws.
                    if (rbDate.isChecked()) {
                        // getAdapterPosition can be NO_POSITION (-1) during layout changes, so
                        // such a click is ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        clearDefaultSelection();
                        slots.get(position).setDefault(true);
                        String value = slots.get(position).getValue();
                        TimeSlotLabelHolder pickerListener = (TimeSlotLabelHolder) listener;
                        // Combines the shared selectedDate, which must already be set, with this
                        // slot's value.
                        AdvanceOrderSelection.selectedDateTime = SlotFormatter.buildDateTime(AdvanceOrderSelection.selectedDate, value);
                        pickerListener.label.setText(DateTimeFormatUtils.convert(value, "yyyy-MM-dd HH:mm", "hh:mm a"));
                        // A full rebind is needed because the previously checked button may sit in
                        // another row and must be unchecked from its cleared flag.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
}

/*
 * Handles taps on a material calendar grid. A tap selects the tapped day when it falls inside the
 * displayed month and passes the constraints validator. It then tells each selection listener and
 * refreshes the day grid and, if present, the year list. All selection state lives in the
 * MaterialCalendar instance reached through the selector's callback.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendar$d;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public class CalendarDayClickListener implements AdapterView.OnItemClickListener {
    public final CalendarSelector selector;
    public final MaterialCalendarGridView gridView;

    public CalendarDayClickListener(CalendarSelector selector, MaterialCalendarGridView gridView) {
        this.selector = selector;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarAdapter adapter = gridView.getAdapter();

        // Taps on grid cells before the month's first day or after its last day are ignored. The
        // bounds are inclusive.
        if (position >= adapter.firstPositionInMonth() && position <= adapter.lastPositionInMonth()) {
            MaterialCalendar.OnDayClickListener listener = selector.selectorCallback;
            long day = gridView.getAdapter().getItem(position);
            // The cast assumes the callback is the MaterialCalendar$d type. Any other callback
            // type makes this line throw ClassCastException.
            MaterialCalendar$d dayClickListener = (MaterialCalendar$d) listener;
            // A day the validator rejects changes nothing: no selection, no listener calls, no
            // redraw.
            if (dayClickListener.this$0.calendarConstraints.validator.isValid(day)) {
                dayClickListener.this$0.dateSelector.select(day);
                // Every listener receives the selection as it stands after select, not the single
                // tapped day.
                for (Iterator iterator = dayClickListener.this$0.onSelectionChangedListeners.iterator(); iterator.hasNext();) {
                    OnSelectionChangedListener selectionListener = (OnSelectionChangedListener) iterator.next();
                    selectionListener.onSelectionChanged(dayClickListener.this$0.dateSelector.getSelection());
                }
                // The day grid is redrawn in full so the new selection shows. The year list is
                // optional, so its refresh is guarded by the null check.
                dayClickListener.this$0.recyclerView.getAdapter().notifyDataSetChanged();
                RecyclerView yearSelector = dayClickListener.this$0.yearSelector;
                if (yearSelector != null) {
                    yearSelector.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}

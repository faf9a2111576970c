package app.shared.common.core.support.helpers;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.adapter.TimeSlotAdapter;

/**
 * Keeps a reference to the label view for the time slot adapter callback.
 */
public class TimeSlotPickerListener implements TimeSlotAdapter.TimeSlotListener {
  public final AppCompatTextView selectedTimeView;

  public TimeSlotPickerListener(AppCompatTextView view) {
    this.selectedTimeView = view;
  }
}

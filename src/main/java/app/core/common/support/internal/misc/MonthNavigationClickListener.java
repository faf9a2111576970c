package app.core.common.support.internal.misc;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Steps the calendar back one month when the view is clicked.
 */
public class MonthNavigationClickListener implements View.OnClickListener {

  public final MaterialCalendar calendar;

  public final MonthsAdapter adapter;

  public MonthNavigationClickListener(MaterialCalendar calendar, MonthsAdapter adapter) {
    this.calendar = calendar;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // One is subtracted from the index returned by calendar.D0().x1(); an index of 0 gives -1,
    // which is skipped.
    int position = calendar.D0().x1() - 1;
    if (position >= 0) {
      calendar.F0(adapter.getMonth(position));
    }
  }
}

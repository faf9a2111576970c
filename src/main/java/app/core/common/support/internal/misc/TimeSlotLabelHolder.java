/*
 * TimeSlotAdapter listener that holds a text view, fixed at construction and exposed as a public
 * field.
 */
package app.core.common.support.internal.misc;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.adapter.TimeSlotAdapter;

public class TimeSlotLabelHolder implements TimeSlotAdapter.TimeSlotListener {
  public final AppCompatTextView label;

  public TimeSlotLabelHolder(AppCompatTextView view) {
    this.label = view;
  }
}

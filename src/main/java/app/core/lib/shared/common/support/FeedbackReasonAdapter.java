/*
 * String adapter for feedback reason drop-downs, with the same row layout for the closed view and
 * the open list.
 */
package app.core.lib.shared.common.support;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The feedback reasons of a reason drop-down, each in the given row layout's text view.
 */
public class FeedbackReasonAdapter extends ArrayAdapter<String> {

    public FeedbackReasonAdapter(Context context, int layout, int textViewId, List<String> reasons) {
        super(context, layout, textViewId, reasons);
        // Reusing the row layout for drop-down rows makes the open list look like the closed
        // field.
        setDropDownViewResource(layout);
    }
}

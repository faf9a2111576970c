/*
 * Spinner listener for the feedback reason that copies the chosen entry from the fragment's
 * reasons list into tvSelectReason.
 */
package app.core.common.shared.util.support;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.ui.feedback.FeedbackFragment;

/**
 * Shows the picked feedback reason and rechecks the submit button.
 */
public class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FeedbackFragment fragment;

    public ReasonSelectedListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reasons directly, so that list must match the spinner's items one for
        // one.
        fragment.tvSelectReason.setText(fragment.reasons.get(position));
        fragment.updateSubmitButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

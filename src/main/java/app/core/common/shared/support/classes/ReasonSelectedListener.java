/*
 * Spinner listener for the feedback reasons. The picked reason's text is written into the tracking
 * fragment's reason label, and the send button's state is checked again.
 */
package app.core.common.shared.support.classes;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

import java.util.ArrayList;

public class ReasonSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final TrackOrderStatusFragment fragment;
    /**
     * Raw list whose entries must be Strings, or the cast in onItemSelected throws.
     */
    public final ArrayList reasons;

    public ReasonSelectedListener(TrackOrderStatusFragment fragment, ArrayList reasons) {
        this.fragment = fragment;
        // The list is kept by reference, so later changes to it show up in what a selection reads.
        this.reasons = reasons;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        // position indexes reasons directly. The list must match the spinner items in order and
        // count, or get throws.
        String selectedReason = (String) reasons.get(position);
        fragment.tvSelectReason.setText(selectedReason);
        // Runs after the label is set, so the button update sees the chosen reason.
        TrackOrderStatusFragment.updateSendButtonState(fragment);
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView parent) {
        // no-op
    }
}

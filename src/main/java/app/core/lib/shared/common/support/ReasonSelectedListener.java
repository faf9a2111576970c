/*
 * Handles picks in the feedback reason drop-down, putting the picked reason into the screen's
 * label.
 */
package app.core.lib.shared.common.support;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import java.util.ArrayList;

/**
 * Shows the picked feedback reason and rechecks the send button.
 */
public class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OrderStatusFragment fragment;
    /**
     * Reason strings in the adapter's order, indexed by position.
     */
    public final ArrayList reasons;

    public ReasonSelectedListener(OrderStatusFragment fragment, ArrayList reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position past the list's end throws; a non-String item fails the cast.
        fragment.tvSelectReason.setText((String) reasons.get(position));
        // Runs after the label is set so the check sees the new reason.
        OrderStatusFragment.updateSendButtonState(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Handles picks in the failed-order reason drop-down: it writes the chosen reason into the order
 * status screen's label, then lets the screen recheck its send-failed button.
 */
package app.core.lib.shared.common.support;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import java.util.ArrayList;

public class FailedReasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OrderStatusFragment fragment;
    /**
     * Raw list of reason strings, indexed by the drop-down position, so it must hold the same
     * items in the same order as the spinner's adapter.
     */
    public final ArrayList reasons;

    public FailedReasonSelectedListener(OrderStatusFragment orderStatusFragment, ArrayList arrayList) {
        this.fragment = orderStatusFragment;
        this.reasons = arrayList;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes this list directly: a position past its end throws, and a
        // non-String item fails the cast.
        String str = (String) this.reasons.get(i);
        this.fragment.tvSelectReasonFailed.setText(str);
        // Called after the label is set, so the button check sees the newly chosen reason.
        OrderStatusFragment.updateSendFailedButtonState(this.fragment);
    }

    /**
     * Nothing selected leaves the last reason shown.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

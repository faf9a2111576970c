/*
 * Runs on every edit of the order-status description field. It hides the empty-description
 * message, resets the field to its normal rating_desc_bg background, and re-checks the send button
 * through the fragment's static updateSendButtonState. Only afterTextChanged does any work.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.ph.egypt.R;

public class OrderStatusTextWatcher implements TextWatcher {
    public final OrderStatusFragment fragment;

    public OrderStatusTextWatcher(OrderStatusFragment orderStatusFragment) {
        this.fragment = orderStatusFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 8 is View.GONE; the message is hidden as soon as the text changes.
        this.fragment.tvEmptyDes.setVisibility(8);
        OrderStatusFragment orderStatusFragment = this.fragment;
        EditText etDescription = orderStatusFragment.etDescription;
        Context context = orderStatusFragment.getContext();
        etDescription.setBackground(ColorCompat.DrawableLoader.getDrawable(context, R.drawable.rating_desc_bg));
        OrderStatusFragment.updateSendButtonState(this.fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

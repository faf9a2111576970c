/*
 * Reads each message event once. An empty text starts the code request, and any other text is
 * written into the hint line in the error colour.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;

import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import app.core.common.support.internal.misc.ColorCompat;
import androidx.lifecycle.Observer;

/**
 * An error about the typed number shows in place of the hint; an empty message means the number
 * passed and is to be confirmed.
 */
public final class MessageObserver implements Observer<Event<String>> {
    public final AddNumberFragment fragment;

    public MessageObserver(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        String message = event.getData();
        // TextUtils.isEmpty treats null like "", so a null message also goes on to requestOtp.
        if (TextUtils.isEmpty(message)) {
            fragment.requestOtp();
        } else {
            fragment.tvMobileNoHint.setText(message);
            // The hint keeps the error colour, and nothing here sets it back.
            fragment.tvMobileNoHint.setTextColor(ColorCompat.Api23Impl.getColor(fragment.getActivity(), R.color.c_mobile_no_error));
        }
    }
}

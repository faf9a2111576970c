/*
 * Reacts to an account-deletion result for the feedback fragment. Every emission clears the host's
 * loading state. Only an unhandled event whose data is 200 also logs an analytics dialog event and
 * tells the host the account was deleted.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.ph.egypt.R;

public final class AccountDeletionObserver implements Observer<Object> {

    public final AccountDeleteFeedbackFragment fragment;

    public AccountDeletionObserver(AccountDeleteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        AccountDeleteFeedbackFragment fragment = this.fragment;
        // The emission must be an Event, or the cast throws ClassCastException.
        Event result = (Event) t;
        int i = AccountDeleteFeedbackFragment.DEFAULT_STATE;
        AccountDeletionView host = fragment.host;
        // The host can be null, so it is checked here and checked again before the deletion
        // callback.
        if (host != null) {
            host.setLoading(false);
        }
        if (!result.isAlreadyHandled()) {
            Integer num = (Integer) result.getData();
            // The data is read as a status code. Null or any value other than 200 ends handling
            // with only the loading state cleared.
            if (num != null && num.intValue() == 200) {
                String string = fragment.getString(R.string.account_deleted_event);
                String string2 = fragment.getString(R.string.account_deactivated_message_events);
                AnalyticsTracker.trackDialogEvent(string, string2, "My profile", "account_deletion_complete_view_", "");
                AccountDeletionView host2 = fragment.host;
                if (host2 != null) {
                    host2.onAccountDeleted();
                }
            }
        }
    }
}

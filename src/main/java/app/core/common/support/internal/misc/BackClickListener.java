/*
 * On click, logs a cancel event for the account-deletion feedback step and goes back through the
 * activity's back handling.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * The back button of the account-deletion feedback screen: the step is left, nothing is deleted.
 */
public final class BackClickListener implements View.OnClickListener {
    public final AccountDeleteFeedbackFragment fragment;

    public BackClickListener(AccountDeleteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackDialogEvent("", "", "My profile", "Account_Deletion_FB_click", "Cancel");
        // Skipped once the fragment is detached, since getActivity() is then null.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}

/*
 * Stores the account-deletion key areas on the fragment, builds a fresh adapter from them,
 * attaches it to the list when the binding exists, and then re-checks the submit button.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The reasons to delete the account (from the app's settings): they are listed to be ticked,
 * none when the settings give none.
 */
public final class KeyAreasObserver implements Observer<Event<List<FeedbackKeyArea>>> {
    public final AccountDeleteFeedbackFragment fragment;

    public KeyAreasObserver(AccountDeleteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<List<FeedbackKeyArea>> event) {
        // Null or already handled events are skipped, so a redelivered event does not rebuild the
        // list.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        List<FeedbackKeyArea> keyAreas = event.getData();
        fragment.keyAreas = keyAreas != null ? keyAreas : EmptyList.INSTANCE;
        fragment.adapter = new FeedbackKeyAreaAdapter(fragment.keyAreas, fragment);
        if (fragment.binding != null && fragment.binding.rvKeyAreas != null) {
            fragment.binding.rvKeyAreas.setAdapter(fragment.adapter);
        }
        fragment.updateSubmitButton();
    }
}

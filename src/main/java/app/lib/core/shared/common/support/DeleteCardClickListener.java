/*
 * Click handler on a card row's delete button. It opens a confirmation sheet from the saved-cards
 * fragment and hands the row's position to DeleteCardConfirmCallback for the yes answer.
 */
package app.lib.core.shared.common.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder;

import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.DeleteCardConfirmCallback;

/**
 * The delete button of a card row asks first; a yes deletes the card of that row.
 */
public final class DeleteCardClickListener implements View.OnClickListener {
    public final SavedCardsItemViewHolder holder;
    public final SavedCardsItemViewHolder.ItemActionListener listener;

    public DeleteCardClickListener(SavedCardsItemViewHolder holder, SavedCardsItemViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so the index matches the row's current place in the
        // adapter.
        int position = holder.getAdapterPosition();
        // NO_POSITION is returned while the row is being removed or before a pending layout, and
        // the click is dropped then.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener must be a CardsAdapter for this cast to succeed.
        SavedCardsFragment fragment = ((CardsAdapter) listener).fragment;
        DialogFactory.showCommonSheet(fragment.getActivity(), fragment.getString(R.string.delete),
                fragment.getString(R.string.delete_card_confirmation), fragment.getString(R.string.ok),
                fragment.getString(R.string.not_sure), new DeleteCardConfirmCallback(fragment, position));
    }
}

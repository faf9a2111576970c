/*
 * Uses the holder's current adapter position to re-mark every card's default flag, redraws the
 * list and then reports the tapped card.
 */
package shared.app.base.core.common.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

/**
 * Tapping a saved card makes it the only chosen card and tells the adapter's listener.
 */
public final class SaveCardItemClickListener implements View.OnClickListener {
    public final SaveCardsAdapter.ViewHolder holder;

    public SaveCardItemClickListener(SaveCardsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A holder without a position, such as one being removed, ignores the tap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The cast requires the holder's adapter to be a SaveCardsAdapter.
        SaveCardsAdapter adapter = (SaveCardsAdapter) holder.getBindingAdapter();
        for (int i = 0; i < adapter.cards.size(); i++) {
            // Tapping position 1 of three cards leaves the flags at 0, 1, 0.
            adapter.cards.get(i).setDefaultValue(i == position ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        SavedCard card = adapter.cards.get(position);
        // With no listener, the cards are still re-marked.
        if (adapter.listener != null) {
            adapter.listener.onCardSelected(card);
        }
    }
}

/*
 * Receives the loaded card list and hides the progress indicator. It then either fills both the
 * fragment's list and the adapter's items with the cards, or shows the empty view.
 */
package app.lib.core.shared.common.support;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

import java.util.List;

import androidx.lifecycle.Observer;

public final class LoadCardsObserver implements Observer {
  public final SavedCardsFragment fragment;

  public LoadCardsObserver(SavedCardsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object cards) {
    fragment.hideProgress();
    // The fragment's list is cleared on every result; the adapter is reset only for a non-empty
    // one, otherwise the empty view shows.
    fragment.savedCards.clear();
    // The value must be a List or null, and null and an empty list both count as no cards.
    if (cards != null && ((List) cards).size() > 0) {
      fragment.savedCards.addAll((List) cards);
      CardsAdapter adapter = fragment.cardsAdapter;
      adapter.items.clear();
      adapter.items.addAll((List) cards);
      adapter.notifyDataSetChanged();
    } else {
      fragment.showEmptyView();
    }
  }
}

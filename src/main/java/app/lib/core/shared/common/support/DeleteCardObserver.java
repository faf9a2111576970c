/*
 * Handles the answer to a card delete. On success it logs an analytics event for the card at the
 * captured position, removes that card from the fragment's list, and copies the list into the
 * adapter. On a failure that carries a response, it shows the server's message in an error dialog.
 * The loader is hidden for every fresh event, whatever the outcome.
 */
package app.lib.core.shared.common.support;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

import java.util.Calendar;
import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

public final class DeleteCardObserver implements Observer<Object> {
    public final SavedCardsFragment fragment;
    public final int position;

    public DeleteCardObserver(SavedCardsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        // A null event, or one already handled, is ignored, so a value delivered again does not
        // remove another card.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideLoader();
            Result data = (Result) event.getData();
            if (data.isSuccessful()) {
                // If the list no longer reaches that index, nothing is logged or removed.
                if (fragment.savedCards.size() > position) {
                    SavedCard card = fragment.savedCards.get(position);
                    // Analytics event for the deleted card
                    Bundle bundle = new Bundle();
                    bundle.putString("EventCategory", "DeleteSavedCard");
                    bundle.putString("EventAction", String.format("", "CardType", card.getType()));
                    bundle.putString("EventLabel", String.format("", "paymentNetworkProcessor", card.getBrand()));
                    String cardStatus;
                    if (card.getExpiryYear() != null && card.getExpiryMonth() != null
                            && card.getExpiryYear().length() > 0 && card.getExpiryMonth().length() > 0) {
                        // Example: a card expiring in month 3 of the current year is NotExpired
                        // during month 3, because 3 < 3 is false, and Expired from month 4 on,
                        // because 3 < 4. A card from any earlier year is Expired whatever its
                        // month.
                        int expiryYear = Integer.parseInt(card.getExpiryYear());
                        int expiryMonth = Integer.parseInt(card.getExpiryMonth());
                        // Calendar.MONTH is zero-based, the card's month is not
                        cardStatus = expiryYear < Calendar.getInstance().get(Calendar.YEAR)
                                || expiryMonth < Calendar.getInstance().get(Calendar.MONTH) + 1
                                && expiryYear == Calendar.getInstance().get(Calendar.YEAR) ? "Expired" : "NotExpired";
                    } else {
                        cardStatus = "";
                    }
                    bundle.putString("CardStatus", cardStatus);
                    App.firebaseAnalytics.logEvent("payment_type", bundle);
                    // The card is removed after the event is built, so the event describes the
                    // deleted card.
                    fragment.savedCards.remove(position);
                    CardsAdapter adapter = fragment.cardsAdapter;
                    List<SavedCard> cards = fragment.savedCards;
                    // The adapter holds its own list, so after the removal it is refilled from the
                    // fragment's list and redrawn in full.
                    adapter.cards.clear();
                    adapter.cards.addAll(cards);
                    adapter.notifyDataSetChanged();
                }
            } else if (data.getFailureResponse() != null) {
                fragment.showErrorDialog(data.getFailureResponse().getMessage(), "SavedCardPage",
                        AppPreferences.getInstance().getLanguage());
            }
        }
    }
}

/*
 * Feeds a RecyclerView from its own card list plus one trailing add-new row, and is also the
 * listener its rows report to. A card row shows issuer, number and type, plus a fast-pay switch
 * whose changes go to the fragment's updateLightningPayStatus with the card's token. Callers fill
 * the list through cards or its alias items, then call notifyDataSetChanged.
 */
package app.lib.core.shared.common.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved cards, one row each, then a row offering to add a new card, alone when no card is
 * saved. A card's fast-pay switch shows only while fast pay is on for the user.
 */
public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SavedCardsItemViewHolder.ItemActionListener, AddNewCardViewHolder.AddNewCardListener {

    public static final int TYPE_CARD = 0;
    public static final int TYPE_ADD_NEW = 1;

    /** What the screen implements to receive the rows' actions. */
    public interface Listener {
    }

    public final SavedCardsFragment fragment;
    public final List<SavedCard> cards = new ArrayList<>();
    /** The same list under the name the list observer fills. */
    public final List<SavedCard> items = cards;
    /**
     * This flag is read only while binding, so a change appears only on rows bound afterwards, for
     * example after notifyDataSetChanged.
     */
    public boolean lightningPayEnabled;

    public CardsAdapter(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // There is one row more than there are cards, for the add-new row, so with no card the
        // list still has that one row.
        return cards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With two cards, positions 0 and 1 are cards and position 2 is the add-new row.
        return position < cards.size() ? TYPE_CARD : TYPE_ADD_NEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD_NEW) {
            return new AddNewCardViewHolder(inflater.inflate(R.layout.item_add_new_card, parent, false), this);
        }
        return new SavedCardsItemViewHolder(inflater.inflate(R.layout.item_saved_card, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add-new row has nothing to bind.
        if (!(holder instanceof SavedCardsItemViewHolder)) {
            return;
        }
        final SavedCardsItemViewHolder row = (SavedCardsItemViewHolder) holder;
        final SavedCard card = cards.get(position);
        row.token = card.getToken();
        row.tvCardBankName.setText(card.getIssuerName());
        row.tvCardNumber.setText(card.getCardNo());
        row.tvCardType.setText(card.getType());
        row.llLightningPayOption.setVisibility(lightningPayEnabled ? View.VISIBLE : View.GONE);
        // The listener is cleared before setChecked so that setting a recycled row's state does
        // not fire the listener left by the card the row showed before, which would send a
        // fast-pay change for that old card.
        row.switchView.setOnCheckedChangeListener(null);
        // Only the value 1 turns the switch on, and any other value leaves it off.
        row.switchView.setChecked(card.getEnableLightningPayInNextPay() == 1);
        // The listener sends 1 for on and 0 for off, with the token of the card bound here.
        row.switchView.setOnCheckedChangeListener((button, checked) ->
                fragment.updateLightningPayStatus(checked ? 1 : 0, card.getToken()));
    }
}

package app.lib.core.shared.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/**
 * The explore button of the "add a new card" row: a card is saved by paying with it, so the
 * host opens the menu to order from.
 */
public final class AddNewCardClickListener implements View.OnClickListener {
    public final AddNewCardViewHolder holder;
    public final AddNewCardViewHolder.AddNewCardListener listener;

    public AddNewCardClickListener(AddNewCardViewHolder holder, AddNewCardViewHolder.AddNewCardListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ((SideMenuBaseFragment.SideMenuHost) ((CardsAdapter) listener).fragment.host).openExploreMenu();
    }
}

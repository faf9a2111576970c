/*
 * Handles a tap on a what's-new tile by finding the tapped product in the adapter's current list
 * and passing its action to the home fragment.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

import lib.app.core.shared.common.util.HomeFragmentCallbacks;

/**
 * A tap on a what's-new tile opens its product, like a banner's action.
 */
public final class WhatsNewClickListener implements View.OnClickListener {
    public final WhatsNewAdapter.ViewHolder holder;

    public WhatsNewClickListener(WhatsNewAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder no longer has a place in the adapter, as
        // during a removal, so the tap is dropped.
        if (position == -1) {
            return;
        }
        Product product = holder.adapter.getCurrentList().get(position);
        // The casts expect the callback and listener chain to end at a HomeFragment; any other
        // type throws ClassCastException.
        WhatsNewViewHolder row = (WhatsNewViewHolder) holder.adapter.callback;
        ((HomeFragment) ((HomeFragmentCallbacks) row.listener).fragment).handleBannerAction(product.getAction(), row.homeWidgets.jsonData);
    }
}

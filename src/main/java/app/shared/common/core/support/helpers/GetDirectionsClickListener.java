/*
 * Click handler that looks up the row's store by the row's current adapter position at click time.
 */
package app.shared.common.core.support.helpers;

import android.view.View;

import com.sydevan.me.ui.adapter.PickupStoreAdapter;

/**
 * Hands the row's store to the adapter's listener to open directions to it.
 */
public final class GetDirectionsClickListener implements View.OnClickListener {
    public final PickupStoreAdapter.ViewHolder holder;

    public GetDirectionsClickListener(PickupStoreAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or laid out, and
        // the click is then ignored.
        if (position != -1) {
            PickupStoreAdapter adapter = holder.adapter;
            adapter.listener.onGetDirectionsClicked(adapter.stores.get(position));
        }
    }
}

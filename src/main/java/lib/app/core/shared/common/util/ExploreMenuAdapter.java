/*
 * RecyclerView adapter that owns its own list of media. updateList replaces that list wholesale
 * and redraws everything. Each bind sets a cell's title and image and hides its ribbon and
 * exclusive-deal label. The adapter passes itself to every view holder as that holder's click
 * listener.
 */
package lib.app.core.shared.common.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.viewholders.ExploreMenuHomeItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.ExploreMenuClickListener;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Grid of the explore-menu widget: one cell per medium, with its image and title. A tap goes
 * through ExploreMenuClickListener to the home view model.
 */
public final class ExploreMenuAdapter extends RecyclerView.Adapter<ExploreMenuHomeItemViewHolder>
        implements ExploreMenuHomeItemViewHolder.ClickListener {
    public final Callback callback;
    /**
     * The same list instance is kept for the adapter's whole life and is filled only by
     * updateList.
     */
    public final List<Medium> items = new ArrayList<>();

    public ExploreMenuAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the given media in place of the current ones; null shows none.
     */
    public void updateList(List<Medium> media) {
        // Entries are copied into items, so later changes to the caller's list don't show until
        // the next updateList.
        items.clear();
        if (media != null) {
            items.addAll(media);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ExploreMenuHomeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExploreMenuHomeItemViewHolder(ViewUtils.inflateView(parent, R.layout.item_explore_menu_home, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull ExploreMenuHomeItemViewHolder holder, int position) {
        Medium medium = items.get(position);
        holder.tvTitle.setText(medium.getTitle());
        AppHelper.loadImage(holder.ivImage, medium.getMediaUrl());
        // Both are hidden on every bind, so a recycled holder never keeps them from an earlier
        // item.
        holder.ivRibbon.setVisibility(View.GONE);
        holder.tvEclusiveDeal.setVisibility(View.GONE);
    }

    public interface Callback {
    }
}

/*
 * Shows one home-screen widget as a titled row with a horizontal list of products, whose
 * short-video items are started and paused by how much of each one is on screen. The constructor
 * binds the views, builds the WhatsNewAdapter and a horizontal LinearLayoutManager, and wires the
 * end button. bind then fills the row from a HomeWidgets entry and collapses it when there is
 * nothing to show. updatePlayback walks the list's visible rows, finds each one's PlayerView and
 * sets whether its player should play.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.DebouncingClickListener;
import lib.core.shared.common.support.util.EndButtonClickAction;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.StringUtils;
import lib.core.shared.common.support.util.WhatsNewItemDecoration;

public class WhatsNewViewHolder extends BaseViewHolder implements WhatsNewAdapter.WhatsNewCallback {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;
    /**
     * The row position this holder was built for; it is handed to the adapter at construction.
     */
    public int position;
    public boolean autoPlayEnabled;

    public HomeWidgets homeWidgets;

    public ActionListener listener;

    public WhatsNewAdapter adapter;

    public RecyclerView.ItemDecoration itemDecoration;

    public interface ActionListener {

    }

    /**
     * The lm argument is not used; the holder builds its own horizontal manager below.
     */
    public WhatsNewViewHolder(View itemView, int position, ActionListener listener, LinearLayoutManager lm, boolean autoPlayEnabled) {
        super(itemView);

        this.position = position;
        this.listener = listener;
        this.autoPlayEnabled = autoPlayEnabled;
        // Binding must happen before rv and tvEnd are touched below, since they are still null
        // until then.
        ButterKnife.bind(this, itemView);

        // Initialise the Adapter
        adapter = new WhatsNewAdapter(position, this, ImageLoader.with(itemView), this.autoPlayEnabled);

        // Initialise the Recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // No value has been set on itemDecoration at this point, so each holder creates its own
        // WhatsNewItemDecoration and adds it to rv once.
        if (this.itemDecoration == null) {
            this.itemDecoration = new WhatsNewItemDecoration(this);
        }
        rv.setLayoutManager(layoutManager);
        // The adapter keeps a reference to the same manager that rv uses, so both work from one
        // layout state.
        adapter.layoutManager = layoutManager;

        rv.addItemDecoration(this.itemDecoration);
        rv.setAdapter(adapter);

        // Clicks on the end button go through a debouncing wrapper before EndButtonClickAction
        // runs with this holder and the listener.
        tvEnd.setOnClickListener(new DebouncingClickListener(new EndButtonClickAction(this, listener)));


    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidgets = homeWidgets;
        // The row stays hidden unless the widget has products to show.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        itemView.setVisibility(View.GONE);


        if (this.homeWidgets.jsonData != null) {
            if (this.homeWidgets.jsonData.getProducts().size() > 0) {
                //setting margin according to item
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are 0dp left, 5dp top, 5dp right and 10dp bottom, each converted to
                // pixels with the application context.
                params.setMargins(0, AppSettingsNavigator.dpToPx(5, App.appContext),
                        AppSettingsNavigator.dpToPx(5, App.appContext), AppSettingsNavigator.dpToPx(10, App.appContext));
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);


                // The product list is passed both as the first and as the third argument.
                adapter.setData(homeWidgets.jsonData.getProducts(), homeWidgets.jsonData.getProductButtonTitle(),
                        homeWidgets.jsonData.getProducts());

                tvTitle.setText(this.homeWidgets.jsonData.getTitle());

                // The title icon is shown and loaded only when its URL string is non-empty,
                // otherwise it is hidden so a reused row shows no old icon.
                if (!StringUtils.isEmpty(this.homeWidgets.jsonData.getTitleIcon())) {
                    ivTitleIcon.setVisibility(View.VISIBLE);
                    AppHelper.loadImage(ivTitleIcon, this.homeWidgets.jsonData.getTitleIcon());
                } else {
                    ivTitleIcon.setVisibility(View.GONE);
                }

                // The end button is shown only for a non-null, non-empty title, otherwise it is
                // hidden.
                if (this.homeWidgets.jsonData.getEndButtonTitle() != null && !StringUtils.isEmpty(this.homeWidgets.jsonData.getEndButtonTitle())) {
                    tvEnd.setVisibility(View.VISIBLE);
                    tvEnd.setText(this.homeWidgets.jsonData.getEndButtonTitle());
                } else {
                    tvEnd.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * If keepSame is true every fully visible player is set to play, otherwise each one takes
     * cachedValue; partly visible players are always paused. For example, with visible items 2 to
     * 5 and fully visible items 3 to 4, items 3 and 4 follow that rule while items 2 and 5 are
     * paused.
     */
    public void updatePlayback(boolean keepSame, boolean cachedValue) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        if (lm == null) {
            return;
        }

        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        int visibleFirst = lm.findFirstCompletelyVisibleItemPosition();
        int visibleLast = lm.findLastCompletelyVisibleItemPosition();

        // Rows with no view, no PlayerView, no player or a playback error are skipped and keep
        // their current state.
        for (int index = first; index <= last; index++) {
            View rowAtIndex = lm.findViewByPosition(index);
            if (rowAtIndex == null) {
                continue;
            }
            PlayerView pvVideoView = rowAtIndex.findViewById(R.id.pv_video);
            if (pvVideoView == null) {
                continue;
            }
            Player player = pvVideoView.getPlayer();
            if (player == null) {
                continue;
            }
            if (player.getPlaybackError() != null) {
                continue;
            }

            // Visible
            if (index >= visibleFirst && index <= visibleLast) {
                // playback has ended
                if (player.getPlaybackState() == 4) {
                    // State 4 is the ExoPlayer ended state; seeking to 0 lets an ended video start
                    // again once it is set to play.
                    player.seekTo(0);
                }

                if (keepSame) {
                    player.setPlayWhenReady(true);
                } else {
                    player.setPlayWhenReady(cachedValue);
                }

            } else { // Hidden
                player.setPlayWhenReady(false);
            }
        }
    }

}

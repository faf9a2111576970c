/*
 * Shows "what's new" products in a RecyclerView as image tiles that can also play a video. setData
 * stores the product list and the video list, then submits a copy to the ListAdapter, which diffs
 * it with HomeProductDiffCallback. Each bind loads the row image, hides the title, and calls
 * loadVideo. loadVideo looks only at the first videoProducts entry, so every row gets the same
 * clip. When that entry is a video, loadVideo builds a fresh ExoPlayer that reads through a shared
 * disk cache and attaches it to the row's PlayerView. Playback starts immediately only for rows
 * inside layoutManager's visible range.
 */
package com.sydevan.me.ui.home.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.homeresponse.Product;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.ph.egypt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.CacheDataSourceFactory;
import app.core.common.support.internal.misc.DebouncingClickListener;
import androidx.recyclerview.widget.ListAdapter;
import app.core.common.support.internal.misc.HomeProductDiffCallback;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.VideoPlayerListener;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.WhatsNewClickListener;

public class WhatsNewAdapter extends ListAdapter<Product, RecyclerView.ViewHolder> {

    public WhatsNewCallback callback;
    /**
     * loadVideo reads only the first entry. The field starts empty so binding works before
     * setData. setData stores whatever list it is given, and a null list makes loadVideo throw.
     */
    public List<Product> videoProducts;
    /**
     * This class never assigns it. While it is null, every player is created paused.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Holds the list given to setData. Rows are bound from getCurrentList, not from this field.
     */
    public List<Product> products = new ArrayList<>();

    /**
     * Views are filled by ButterKnife.bind before the row's click listener is set.
     * item_whats_new_change must contain every id the generated binding requires.
     */
    public class ViewHolder extends BaseViewHolder {
        public final WhatsNewAdapter adapter = WhatsNewAdapter.this;

        @BindView(R.id.iv_image)
        public AppCompatImageView ivImage;
        @BindView(R.id.pv_video)
        public PlayerView pvVideo;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new DebouncingClickListener(new WhatsNewClickListener(this)));
        }
    }

    public WhatsNewAdapter(int spanCount, WhatsNewCallback callback, RequestManager imagePlaceHolder,
                           boolean firstLoad) {
        super(new HomeProductDiffCallback());
        this.callback = callback;
        this.videoProducts = new ArrayList<>();

    }

    public interface WhatsNewCallback {

    }

    /**
     * Shows the widget's products; the videos are taken from videoProducts. The button title is
     * not shown on these tiles.
     */
    public void setData(List<Product> products, String buttonTitle, List<Product> videoProducts) {
        this.products = products;
        this.videoProducts = videoProducts;
        // ListAdapter skips diffing when handed the list instance it already holds. Submitting a
        // new ArrayList makes the diff run even if the caller passes the same list object again.
        submitList(new ArrayList<>(products));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                ViewUtils.inflateView(parent, R.layout.item_whats_new_change, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {

        ViewHolder holder = (ViewHolder) baseViewHolder;
        List<Product> data = getCurrentList();
        // The title is hidden on every bind, so a recycled row never shows it.
        holder.tvTitle.setVisibility(View.GONE);

        AppHelper.loadImageWithPlaceholder(holder.ivImage, data.get(position).getMediaUrl());

        // The image view is passed along so the player listener can act on the same row's image.
        loadVideo(holder.pvVideo, holder.ivImage, position);

    }


    /**
     * Finds a video URL, then prepares a new player on playerView. Example: with videoProducts [A]
     * where A.mediaType is "VIDEO" and A.videoUrl is "clip", binding position 2 of a 5-item list
     * passes the size check. The type matches when case is ignored, so url becomes "clip" and the
     * stream URI is the home image URL followed by "clip.mp4".
     */
    private void loadVideo(PlayerView playerView, AppCompatImageView imageView, int position) {
        String url = "";
        List<Product> productList = getCurrentList();

        // Only the first entry of videoProducts is considered
        if (productList.size() > 0 && productList.size() > position) {
            Iterator<Product> iterator = videoProducts.iterator();
            if (iterator.hasNext()) {
                Product product = iterator.next();
                if (!StringUtils.isNullOrEmpty(product.getMediaType())
                        && product.getMediaType().equalsIgnoreCase("video")) {
                    url = product.getVideoUrl();
                }
            }
        }

        // An empty url leaves the view's existing player untouched, so a recycled row can keep its
        // previous player.
        if (!StringUtils.isNullOrEmpty(url)) {
            // Each bind that finds a video releases the view's old player, then builds a new
            // player and sets it on this view.
            if (playerView.getPlayer() != null) {
                // Releasing the old player frees its resources before a new one replaces it on the
                // view.
                playerView.getPlayer().release();
                playerView.setPlayer(null);
            }
            SimpleExoPlayer exoPlayer =
                    new SimpleExoPlayer.Builder(playerView.getContext()).setTrackSelector(new DefaultTrackSelector(playerView.getContext())).build();
            Uri uri = Uri.parse(AppPreferences.getInstance().getHomeImageUrl() + url + ".mp4");
            Context context = playerView.getContext();
            // Shared 10 MB video cache, created on first use
            if (StringUtils.videoCache == null) {
                File cacheDir = context.getCacheDir();
                File file = new File(cacheDir, "media");
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(10485760L);
                // ExoPlayer allows only one SimpleCache per directory, so the instance is kept in
                // a static field and built once.
                StringUtils.videoCache = new SimpleCache(file, evictor);
            }
            CacheDataSourceFactory cacheDataSourceFactory =
                    new CacheDataSourceFactory(StringUtils.videoCache,
                            new DefaultHttpDataSourceFactory("ExoplayerDemo"));
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Loading is checked for continuation every 1048576 bytes (1 MiB).
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(MediaItem.fromUri(uri));
            exoPlayer.prepare(mediaSource);
            playerView.setPlayer(exoPlayer);
            // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when nothing
            // is laid out. For any position of 0 or more, the test then fails and the player stays
            // paused.
            if (layoutManager != null && position >= layoutManager.findFirstVisibleItemPosition()
                    && position <= layoutManager.findLastVisibleItemPosition()) {
                exoPlayer.setPlayWhenReady(true);
            } else {
                exoPlayer.setPlayWhenReady(false);
            }
            // The listener receives the adapter and both views, so player events can act on the
            // row's image.
            exoPlayer.addListener(new VideoPlayerListener(this, playerView, imageView));

        }
    }

    /**
     * Animates the image's alpha from its current value to 1 over 2000 ms. ViewPropertyAnimator
     * starts on its own, without a start() call.
     */
    public static void fadeInImage(WhatsNewAdapter adapter, PlayerView playerView, ImageView imageView) {
        imageView.animate().alpha(1.0F).setDuration(2000L);
    }
}

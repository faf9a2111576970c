/*
 * Player listener for a what's-new tile that switches between its PlayerView and ImageView as
 * playback changes. WhatsNewAdapter.fadeInImage does the fade back to the image.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;

/**
 * Shows a what's-new tile's video over its image once the video is ready, and brings the image
 * back when the video ends or fails.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final WhatsNewAdapter adapter;
    public final PlayerView playerView;
    public final ImageView imageView;

    public VideoPlayerListener(WhatsNewAdapter adapter, PlayerView playerView, ImageView imageView) {
        this.adapter = adapter;
        this.playerView = playerView;
        this.imageView = imageView;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // The image goes transparent rather than hidden, so it keeps its place in the layout
            // under the video.
            imageView.setAlpha(0f);
            playerView.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_ENDED) {
            WhatsNewAdapter.fadeInImage(adapter, playerView, imageView);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error takes the same path as the end of playback, so a failed video leaves the image
        // showing.
        WhatsNewAdapter.fadeInImage(adapter, playerView, imageView);
    }
}
